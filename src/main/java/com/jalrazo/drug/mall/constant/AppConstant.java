package com.jalrazo.drug.mall.constant;

/**
 * Only static constants and no methods, so callers read fields as AppConstant.NAME without
 * creating an instance; nothing here changes after class initialization.
 */
public class AppConstant {
    //租户id
    public static final String TENANT_ID = "104704";
    /**
     * A second tenant id kept beside TENANT_ID. Both are Strings, so code that checks a tenant id
     * against them must use equals rather than ==, because ids read from responses or storage are
     * separate String objects from these interned literals.
     */
    public static final String TENANT_ID_WANYAO = "521816";

    //文件地址
    public static final String FileIP = "files.mall.example";

    //正式ip
    public static final String HostIP = "api.mall.example";

    public static final String IP = "https://"+HostIP;

    //商城自有H5页面的域名后缀，只有这些https页面能拿到token
    public static final String OWN_HOST_SUFFIX = ".example";

    //登录获取验证码
    public static final String SEND_CODE = IP+"/blade-auth/oauth/sendCode";
    //登录
    public static final String LOGIN_URL = IP+"/blade-auth/oauth/token";
    //退出登录
    public static final String LOG_OUT = IP+"/blade-auth/oauth/logout";
    //注册
    public static final String REGISTER = IP+"/blade-user/register";
    //修改密码获取验证码
    public static final String SEND_VALIDATE = IP+"/blade-user/sendValidate";
    //验证码修改密码
    public static final String RESET_PASSWORD = IP+"/blade-user/update-password-by-code";
    //修改密码
    public static final String UPDATE_PASSWORD = IP+"/blade-user/update-password";
    //更换绑定手机号码
    public static final String CHANGE_ACCOUNT = IP + "/blade-user/changeAccount";
    //删除账号
    public static final String DELETE_USER = IP + "/blade-user/update";
    //更换绑定企业
    public static final String CHANGE_MEMBER_STORE = IP + "/blade-user/changeMemberStore";
    //首次登陆时发送付款账号验证码、设置付款账号
    public static final String FIRST_AUTH = IP + "/blade-user/firstAuth";
    //获取租户id
    public static final String GET_TENANTID = IP + "/blade-user/getTenantId";
    //获取会员信息
    public static final String GET_MEMBER_STORE = IP + "/blade-user/memberstore/getMemberStore";
    //获取会员企业详情
    public static final String GET_STORE_DETAIL = IP + "/blade-user/memberstore/detail";
    //新增会员信息
    public static final String ADD_MEMBER_STORE = IP + "/blade-user/memberstore/save";
    //删除会员企业信息
    public static final String DELETE_STORE = IP + "/blade-user/memberstore/delete";
    //模糊查询企业名称
    public static final String LIKE_BY_NAME = IP + "/blade-user/memberstore/likeByName";
    //校验企业名称
    public static final String CHECK_ENTERPRISE_NAME = IP + "/blade-user/memberstore/checkEnterpriseName";
    //搜索企业 - 手机号码 - 短信通知
    public static final String RELEVANCE_STORE_SMS = IP + "/blade-user/memberstore/relevanceStoreSms";
    //搜索企业 - 手机号码
    public static final String RELEVANCE_STORE = IP + "/blade-user/memberstore/relevanceStore";
    //查询企业详细信息
    public static final String BIND_STORE_DETAIL = IP + "/blade-user/memberstore/associationMemberStoreDetail";

    //新增收货地址
    public static final String ADD_ADDRESS = IP + "/blade-user/memberstoreaddress/save";
    //获取收货地址列表
    public static final String ADDRESS_LIST = IP + "/blade-user/memberstoreaddress/list";
    //获取默认地址
    public static final String GET_DEFAULT_ADDRESS = IP + "/blade-user/memberstoreaddress/getDefault";
    //修改地址
    public static final String UPDATE_ADDRESS = IP + "/blade-user/memberstoreaddress/update";
    //删除地址
    public static final String DELETE_ADDRESS = IP + "/blade-user/memberstoreaddress/remove";
    //获取地址详情
    public static final String ADDRESS_DETAIL = IP + "/blade-user/memberstoreaddress/detail";

    //设置默认发货站点
    public static final String GET_FREIGHT = IP + "/blade-order/freightsite/list";

    //额度调整历史
    public static final String ALL_LIMIT_INFO = IP + "/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentAllHistory";
    /**
     * Shares the quotaAdjustment controller with ALL_LIMIT_INFO. Only the last path segment
     * differs, which lacks the "All" in ALL_LIMIT_INFO's segment, so the two are easy to swap by
     * mistake when editing.
     */
    public static final String LATEST_THREE_LIMIT_INFO = IP + "/blade-credit-fd/quotaAdjustment/getCurrentMemberStoreQuotaAdjustmentHistory";
    //判断首营
    public static final String DOWNLOAD_APPROVE = IP + "/blade-system/tenantnatural/gitTenantNatural";
    //获取首营页信息
    public static final String APPROVE_LIST = IP + "/blade-system/tenantnatural/list";
    //获取首营信息
    public static final String MY_APPROVE_LIST = IP + "/blade-user/memberstorecertification/certificationList";
    //按名称查询图片规格
    public static final String PIC_QUALITY = IP + "/blade-system/picturespecs/byName";
    //委托书文件信息
    public static final String WEI_TUO_SHU = IP + "/blade-system/tenant/fileInfo";
    //上传票控信息
    public static final String UPDATE_APPROVE = IP + "/blade-user/memberstorecertification/app-update";
    //模糊查询省市区域
    public static final String REGION_LIST = IP + "/blade-system/region/select";
    //新品预告提交
    public static final String UPDATE_NEWGOOD = IP + "/blade-content/newproductcollect/submit";
    //新品预告列表
    public static final String NEWGOODS_PAGE = IP + "/blade-content/newproductcollect/list";
    //新品预告删除
    public static final String GOODS_REMOVE = IP + "/blade-content/newproductcollect/remove";
    //获取新品预告判断首次收藏或提醒
    public static final String GOODS_ISFIRSTOFDAY = IP + "/blade-content/newproductcollect/isFirstOfDay";
    //修改订单备注
    public static final String ORDER_NOTE = IP + "/blade-order/order/updateNote";
    //判断商品是否可以购买
    public static final String CONTROLPRODUCT = IP + "/blade-business/product/controlProduct";
    //判断是否控销
    public static final String iscontrol = IP + "/blade-control/controlSalesIntellect/isControl";
    //查询限购数量
    public static final String PURCHASELIMITATIONNUM = IP + "/blade-promotion/bladePromotionPurchaseLimitationOrder/getPurchaseLimitationNum";
    public static final String Boolean = "boolean";
    /**
     * Holds the text "String". Within this class, qualify java.lang.String fully if a static
     * method of the real type is ever needed in an expression.
     */
    public static final String String = "String";
    /**
     * Holds the text "int". Like its neighbours, it is a String value and not a Class object, so
     * it is compared with equals and cannot be used for reflection directly.
     */
    public static final String Int = "int";
    public static final String JSONArray = "JSONArray";
    public static final String JSONObject = "JSONObject";


    //设置相关
    //修改邮箱
    public static final String UPDATE_EMAIL = IP + "/blade-user/memberstore/updateEmail";
    //修改授权状态
    public static final String UPDATE_AUTHORDER_STATUS = IP + "/blade-user/memberstore/updateAuthOrderStatus";
    //获取用户状态
    public static final String GET_USER_STATUS = IP + "/blade-user/getUserStatus";
    //修改支付密码
    public static final String UPDATE_PAY_PASSWORD = IP + "/blade-user/memberstore/updatePassword";
    //通过短信修改支付密码
    public static final String UPDATE_PAYPWD_BY_SMSCODE = IP + "/blade-user/memberstore/updatePasswordBySmsCode";
    //修改支付密码发送验证码
    public static final String RESET_PAYPWD_SEND_VALIDATE = IP + "/blade-user/memberstore/sendValidate";
    //设置支付密码
    public static final String SET_PAY_PASSWORD = IP + "/blade-user/memberstore/setPassword";


    public static final String LiHang = "";
    public static final String FuQiang = "";
    public static final String DaiYiKe = "";
    public static final String WuZhiYong = "";
    public static final String QinXueFeng = "";
    public static final String LIYUXUN = "";
    public static final String FanXiaoXiao = "";


    //获取企业信息
    public static final String STORE_DETAIL = IP+"/blade-user/memberstore/checkedDetail";

    //提交认证
    public static final String SUBMIT_CERTIFICATION = IP+"/blade-user/memberstore/submitCertification";

    //首页
    //获取首页banner
    public static final String GET_HOME_BANNER = IP+"/blade-content/content/front/getHomeBanners";
    //获取首页活动运营
    public static final String GET_HOME_ACTIVITY = IP+"/blade-content/content/front/getActivityOperation";
    //获取首页数据
    public static final String GET_HOME = IP+"/blade-content/content/front/index";
    //专题
    public static final String GET_TOPIC_TITLE = IP + "/blade-content/topic/";


    //热门搜索词
    public static final String SEARCH_HOTWORDS = IP + "/blade-content/hotwords/list";
    //搜索商品
    public static final String SEARCH_GOODS = IP + "/blade-business/product/search";
    //按标签获取商品
    public static final String HOT_SEARCH_GOODS = IP + "/blade-business/producttag/getProductsByTagId";
    //搜索推荐店铺
    public static final String BRAND_STORE_LIST = IP + "/blade-business/product/postProductList";
    //搜索推荐店铺信息
    public static final String STORE_INFO = IP + "/blade-business/product/postProductInfo";
    //商品分页
    public static final String PRODUCT_PAGE = IP + "/blade-business/product/page";
    //关联商品
    public static final String GET_RELATED_GOODS = IP + "/blade-business/product/getRelevanceProducts";
    //下载药品证书
    public static final String DOWNLOAD_PDF = IP + "/blade-business/product/downloadDrugCertificateOss";
    //包邮商品列表
    public static final String FREE_POSTAGE_LIST = IP + "/blade-business/product/freePostagePage";
    //获取猜你喜欢
    public static final String RECOMMEND_GOODS_LIST = IP + "/blade-content/content/front/getRecommendedProduct";
    //获取首页用户活动信息
    public static final String GET_HOMEUSERINFO = IP + "/blade-content/gameactivity/getHomeUserInfo";
    //活动首页中奖信息
    public static final String GET_WINPRICEHOME = IP + "/blade-content/gameactivity/getWinPriceHome";
    //获取金额记录
    public static final String GET_HOME_GAMEACTIVITY_PRICELOG = IP + "/blade-content/gameactivitypricelog/getHomeGameActivityPriceLog";
    //获取金额记录明细列表
    public static final String GET_LOGINFO = IP + "/blade-content/gameactivitypriceloginfo/list";
    //提交中奖金额
    public static final String GET_SUBMIT = IP + "/blade-content/gameactivitypricelog/submit";
    //活动滚动信息
    public static final String GET_SHOWLIST = IP + "/blade-content/gameactivity/getShowList";
    //判断是否中奖
    public static final String GET_WINPRICE = IP + "/blade-content/gameactivityprice/winPrice";
    //判断是否显示抽奖
    public static final String CHECK_LOTTERY_SHOW = IP + "/blade-promotion/lotteryUserPrize/checkLotteryShowNew";

    //热销商品
    public static final String GOODS_HOT_INFO = IP + "/blade-commission/commissionproduct/getByGoodsId";
    /**
     * Sits under the commissionproductcategory controller, unlike GOODS_HOT_INFO just above, which
     * uses commissionproduct. Both belong to the blade-commission service.
     */
    public static final String HOT_GOODS_LIST = IP + "/blade-commission/commissionproductcategory/getProductByCategory";


    //查询授权信息
    public static final String GET_EMPOWER_STATUS = IP + "/blade-user/userauth/info";
    //提交授权
    public static final String SUBMIT_EMPOWER = IP + "/blade-user/userauth/save";


    //消息
    //获取消息列表
    public static final String MESSAGE_LIST = IP + "/blade-content/meaasgeUserRecord/showMessageList";
    //未读消息数
    public static final String MESSAGE_LIST_UNREAD = IP + "/blade-content/meaasgeUserRecord/statsUnreadNum";
    //读消息
    public static final String READ_MESSAGE = IP + "/blade-content/meaasgeUserRecord/readMessage";
    //未读消息数
    public static final String MESSAGE_UNREAD = IP + "/blade-content/meaasgeUserRecord/countUnreadNum";


    //订单相关接口
    //获取起送金额
    public static final String FIND_ORDER_FREIGHT = IP + "/blade-order/freightsite/getStartMoney";
    //生成订单
    public static final String TO_ORDER = IP + "/blade-order/order/generateOrder";
    //提交订单
    public static final String SUBMIT_ORDER = IP + "/blade-order/order/submit";
    //订单列表
    public static final String ORDER_LIST = IP + "/blade-order/order/page";
    //按企业查询订单列表
    public static final String pageByStoreId = IP + "/blade-order/order/pageByStoreId";
    //订单总数
    public static final String ORDER_COUNT = IP + "/blade-order/order/orderCount";
    //常购清单
    public static final String OFTEN_BUY = IP + "/blade-order/order/oftenBuy";
    //关联药品列表
    public static final String FIND_RELATED_GOODS = IP + "/blade-content/correlationdrug/list";
    //关联药品详情
    public static final String RELATED_GOODS_DETAIL= IP + "/blade-content/correlationdrug/detail";
    //订单详情
    public static final String ORDER_DETAIL = IP + "/blade-order/order/detail";
    //订单详情
    public static final String ORDER_DETAIL_H5 = IP + "/blade-order/order/detailH5";

    //订单状态
    public static final String ORDER_STATUS_WAIT_PAY = "1";
    /**
     * Order states are Strings "1" to "6", not ints, so a status taken from a response is matched
     * with equals, or with a switch on String, which also uses equals. Comparing with == can fail
     * even when the text matches.
     */
    public static final String ORDER_STATUS_WAIT_SEND = "2";
    /**
     * Comes right after ORDER_STATUS_WAIT_SEND ("2") in the numeric sequence; each status value is
     * unique within this group.
     */
    public static final String ORDER_STATUS_WAIT_CONFIRM = "3";
    /**
     * "4". Any new status must avoid "1" to "6", which are already taken.
     */
    public static final String ORDER_STATUS_FINISH = "4";
    /**
     * "5". In a switch on String, a duplicate of any of these values would be a compile error.
     */
    public static final String ORDER_STATUS_CANCEL = "5";
    /**
     * "6" belongs to a separate pending-payment state from ORDER_STATUS_WAIT_PAY ("1"), so code
     * that treats "waiting to pay" as one state has to check both values.
     */
    public static final String ORDER_STATUS_FD_WAIT_PAY = "6";

    //购物车订单
    public static final String CAR_TO_ORDER = IP + "/blade-order/order/carToOrder";
    //查询限时购买倒计时
    public static final String ORDER_OVER_TIME = IP + "/blade-order/ordersite/detail";
    //删除订单
    public static final String DELETE_ORDER = IP + "/blade-order/order/remove";
    //再次购买
    public static final String AGAIN_ORDER = IP + "/blade-order/order/againOrder";
    //确认收货
    public static final String CONFIRM_ORDER = IP + "/blade-order/order/confirm";
    //取消订单
    public static final String CANCEL_ORDER = IP + "/blade-order/order/cancel";
    //去支付
    public static final String PAY_ORDER = IP + "/blade-order/order/payOrder";

    //提交退货
    public static final String COMMIT_REFUND = IP + "/blade-order/refund/referOrderDetail";
    //提交退货
    public static final String COMMIT_REFUND_ALL = IP + "/blade-order/refund/referOrder";
    //退货详情
    public static final String REFUND_DETAIL = IP + "/blade-order/refund/detail";
    //取消退货
    public static final String CANCEL_REFUND = IP + "/blade-order/refund/cancel";
    //退货列表
    public static final String REFUND_LIST = IP + "/blade-order/refund/list";
    //提交补发
    public static final String RESHIP_SUBMIT = IP + "/blade-order/reship/submit";
    //提交评论
    public static final String SUBMIT_EVALUATE = IP + "/blade-order/evaluate/save";

    //物流列表
    public static final String DELIVERY_DETAIL = IP + "/blade-order/delivery/detail";
    //积分物流
    public static final String SCORE_DELIVERY_DETAIL = IP + "/blade-order/delivery/selectLogistics";

    //获取购物车列表
    public static final String CART_LIST = IP + "/blade-order/ordercart/list";
    //加入购物车
    public static final String ADD_CART = IP + "/blade-order/ordercart/save";
    /**
     * Posts to the same ordercart controller as ADD_CART but ends in saveOneBuy. It is a separate
     * server action, not another path to the same save.
     */
    public static final String SAVE_CART = IP + "/blade-order/ordercart/saveOneBuy";
    //购物车编辑
    public static final String CART_EDIT = IP + "/blade-order/ordercart/update";
    //购物车删除
    public static final String CART_REMOVE = IP + "/blade-order/ordercart/remove";
    //复制购物车
    public static final String COPY_CART = IP + "/blade-order/ordercart/copyCart";

    /**
     * Lists evaluation labels from the blade-order service. The path is evaluationlabel/list,
     * separate from the evaluate/save path used by SUBMIT_EVALUATE.
     */
    public static final String EVALUATE_TAG = IP + "/blade-order/evaluationlabel/list";


    //充值
    //获取充值用户账户流水
    public static final String GET_BALANCE_LOG = IP + "/blade-user/memberbalancelog/page";
    //购物节获取入驻商家信息
    public static final String MEMBER_BUSINESS = IP + "/blade-user/memberbusiness/listAll";
    //金额总和
    public static final String SUM_MONEY = IP + "/blade-user/memberbalancelog/sumMoney";



    //单品促销
    //秒杀商品列表
    public static final String FLASH_SALE_LIST = IP + "/blade-promotion/flashSale/list";
    //秒杀商品详情
    public static final String FLASH_SALE_DETAIL = IP + "/blade-promotion/flashSale/detail";
    //拼团商品列表
    public static final String FLASH_GROUP_LIST = IP + "/blade-promotion/flashGroup/list";
    //拼团商品详情
    public static final String FLASH_GROUP_DETAIL = IP + "/blade-promotion/flashGroup/detail";
    //套装促销
    //套装商品列表
    public static final String PACK_GOODS_LIST = IP + "/blade-promotion/combopromotion/list";
    //套装商品详情
    public static final String PACK_GOODS_DETAIL = IP + "/blade-promotion/promotion/combo/detail";
    //生成促销订单
    public static final String PROMOTION_TO_ORDER = IP + "/blade-order/order/generatePromotionOrder";
    //砸金蛋
    public static final String HIT_GOLD_EGG = "https://html5.mall.example/#/hitGoldEgg";

    //一元购
    public static final String ONE_YUAN_URL = "https://html5.mall.example/#/buyOneYuan";
    public static final String HIT_GOLD_EGG_DEBUG = "http://203.0.113.1:8002/#/hitGoldEgg";

    //充值
    public static final String CHARGE = IP + "/blade-user/memberrechargeorder/save";
    //充值支付
    public static final String CHARGE_PAY = IP + "/blade-user/memberrechargeorder/pay";
    //充值订单详情
    public static final String CHARGE_ORDER_DETAIL = IP + "/blade-user/memberrechargeorder/detail";


    //积分相关
    //积分商品首页
    public static final String SCORE_GOODS_LIST = IP + "/blade-business/pointsredeemproduct/list";
    //积分商品详情
    public static final String SCORE_GOODS_DETAIL = IP + "/blade-business/pointsredeemproduct/detail";
    //兑换商品列表
    public static final String SCORE_EXCHANGED_GOODS = IP + "/blade-business/pointsredeemproduct/conversionList";
    //积分订单列表
    public static final String SCORE_ORDER_LIST = IP + "/blade-order/pointsorder/list";
    //积分订单详情
    public static final String SCORE_ORDER_DETAIL = IP + "/blade-order/pointsorder/detail";
    //提交积分订单
    public static final String SCORE_SUBMIT_ORDER = IP + "/blade-order/pointsorder/submit";
    //积分订单支付
    public static final String SCORE_PAY_ORDER = IP + "/blade-order/pointsorder/pay";
    //积分订单金额支付
    public static final String SCORE_MONEY_PAY = IP + "/blade-order/pointsorder/moneyPay";
    //积分订单确认收货
    public static final String SCORE_ORDER_CONFIRM = IP + "/blade-order/pointsorder/take";
    /**
     * Saves a balance transfer under memberstorebalancetransfer. TRANSFER_TOME below uses the same
     * controller path with no action segment.
     */
    public static final String TRANSFER = IP + "/blade-user/memberstorebalancetransfer/save";

    //订单促销类型
    public static final String ORDER_GIFT = "GIFT";
    /**
     * Promotion type codes are upper-case Strings, so matching them against response text is
     * case-sensitive: "moneyoff" would not equal ORDER_MONEYOFF.
     */
    public static final String ORDER_MONEYOFF = "MONEYOFF";
    /**
     * Third promotion type string beside ORDER_GIFT and ORDER_MONEYOFF.
     */
    public static final String ORDER_SPECIALOFFER = "SPECIALOFFER";

    /**
     * Ends at the controller segment with no trailing slash, unlike GET_TOPIC_TITLE or FD_SELECT.
     * Anything concatenated onto it needs its own leading slash, or the result merges into one
     * path segment.
     */
    public static final String TRANSFER_TOME = IP + "/blade-user/memberstorebalancetransfer";


    /**
     * An H5 page link, not an API call. The route sits after "#", and the browser keeps everything
     * after "#" on the client without sending it to the server, so this does not use IP.
     */
    public static final String SCORE_RULE = "https://html5.mall.example/#/integralRule";

    /**
     * Reads user points info from the userpoints controller, which also serves USERPOINTSEXPIRE,
     * SCORE_LIST, SIGN_IN and GET_REGISTER_SCORE.
     */
    public static final String USER_CHECK_INFO = IP + "/blade-user/userpoints/userPointsInfo";

    /**
     * Same userpoints controller as USER_CHECK_INFO, with the userPointsExpire action.
     */
    public static final String USERPOINTSEXPIRE = IP + "/blade-user/userpoints/userPointsExpire";

    /**
     * Fetches the points log list. The path ends in pointsLogList on the userpoints controller.
     */
    public static final String SCORE_LIST = IP + "/blade-user/userpoints/pointsLogList";
    //积分签到
    public static final String SIGN_IN = IP + "/blade-user/userpoints/sign";

    //注册获取积分
    public static final String GET_REGISTER_SCORE = IP + "/blade-user/userpoints/registerAwardPoints";


    //结算后续相关数据
    //查询优惠券
    public static final String CART_COUPON = IP + "/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponShopping";
    //最优优惠券提醒
    public static final String CART_COUPON_TIP = IP + "/blade-coupon/coupon/baseInfo/getMostExcellentCouponRemind";

    //帮助中心
    public static final String POLICY_URL = "https://html5.mall.example/#/explain";

    //查询优惠券列表
    public static final String MEMBER_COUPON_LIST = IP + "/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCenter";
    //我的优惠券列表
    public static final String MY_COUPON_LIST = IP + "/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCoupon";
    //我的优惠券数量
    public static final String COUPON_COUNT = IP + "/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCouponCount";
    //可领取优惠券列表
    public static final String ALL_COUPON_LIST = IP + "/blade-coupon/coupon/baseInfo/getCurrentMemberStoreCanReceiveCoupon";
    //领取优惠券
    public static final String GET_COUPON = IP + "/blade-coupon/coupon/baseInfo/receiveCoupon";
    //批量领取优惠券
    public static final String GET_COUPONS = IP + "/blade-coupon/coupon/baseInfo/receiveCoupons";


    /**
     * A full H5 link with a hash route, like POLICY_URL. It differs from it only in the route
     * name, so it is easy to mix the two up.
     */
    public static final String USER_PACT_URL = "https://html5.mall.example/#/myexplain";




    //一触即发 - 下单
    public static final String ONE_BUY_DETAIL = IP + "/blade-promotion/front/oneBuy/oneBuyDetail";
    /**
     * Shares the front/oneBuy path with ONE_BUY_DETAIL. One reads the detail and this one
     * searches.
     */
    public static final String SEARCH_ONE_BUY_GOODS = IP + "/blade-promotion/front/oneBuy/oneBuySearch";
    //AB
    public static final String AB_HOME = IP + "/blade-promotion/front/ab/select-promotion-product-page";
    /**
     * Builds the AB category list URL. The path segment "select-categorty-list" is spelled exactly
     * as written here, and changing the spelling changes the request path.
     */
    public static final String AB_CATEGORY_LIST = IP + "/blade-promotion/front/ab/select-categorty-list";
    /**
     * Completes the AB group: a page, a category list and this detail lookup, all under front/ab
     * with hyphenated action names.
     */
    public static final String AB_GOODS_DETAIL = IP + "/blade-promotion/front/ab/select-ab-detail";
    //首营
    public static final String APPROVE_OVERDUE_LIST = IP + "/blade-user/memberstorecertificationconfig/getMemberStoreCertification";
    //预售
    public static final String PRE_SALE_CATEGORY_LIST = IP + "/blade-promotion/presellpromotion/selectCategortyList";
    /**
     * Pre-sale product page. Unlike the AB group, the presellpromotion actions use camelCase names
     * and no "front" segment.
     */
    public static final String PRE_SALE_LIST = IP + "/blade-promotion/presellpromotion/selectPromotionProductPage";
    /**
     * Pre-sale detail, under the same presellpromotion controller as the two entries above.
     */
    public static final String PRE_GOODS_DETAIL = IP + "/blade-promotion/presellpromotion/selectDetail";


    //团购接口(拼团)
    public static final String GROUP_GOODS_LIST = IP + "/blade-promotion/promotion/group/productlist";
    /**
     * Group-buy product detail, under promotion/group beside GROUP_GOODS_LIST.
     */
    public static final String GROUP_GOODS_DETAIL = IP + "/blade-promotion/promotion/group/productdetail";
    /**
     * Purchase records for a group-buy product, from the same promotion/group controller.
     */
    public static final String GROUP_INFO_LIST = IP + "/blade-promotion/promotion/group/productPurchaseRecord";
    //团购订单状态
    public static final String GROUP_COUNT = IP + "/blade-promotion/promotiongroupwork/statsStoreGroupWork";
    //团购订单列表
    public static final String GROUP_ORDER_LIST = IP + "/blade-promotion/promotiongroupwork/list";
    //团购订单详情
    public static final String GROUP_ORDER_DETAIL = IP + "/blade-promotion/promotiongroupwork/detail";
    //团购查看更多团
    public static final String GROUP_DETAIL = IP + "/blade-promotion/promotiongroupwork/getGroupHistory";
    //取消团购订单
    public static final String CANCEL_GROUP_ORDER = IP + "/blade-promotion/promotiongroupwork/cancel";
    //获取参团成功的信息
    public static final String GET_NEWGROUP_INFO = IP + "/blade-order/order/selectOrderPromotionMessage";


    //促销
    //赠品列表
    public static final String GIFT_LIST = IP + "/blade-promotion/promotionMemberCharge/memberGiftList";
    //删除赠品
    public static final String DELETE_ALL_GIFT = IP + "/blade-promotion/promotionMemberCharge/memberDelGift";


    //轮播接口
    public static final String BANNER_LIST = IP+"/blade-content/banner/list";
    /**
     * Product detail from blade-business. This path differs from the other product endpoints only
     * in its final "detail" segment.
     */
    public static final String GOODS_DETAIL = IP+"/blade-business/product/detail";
    /**
     * Fetches the newest app version record from blade-system.
     */
    public static final String GET_VERSION_CODE = IP+"/blade-system/app/anNewest";
    /**
     * Paged products for a category, from productcategory. CATEGORY below reads the tree from the
     * same controller.
     */
    public static final String GOODS_LIST_BY_CAT = IP+"/blade-business/productcategory/getProductsPageByCategoryId";
    /**
     * Products by post, from the producttag controller that also serves HOT_SEARCH_GOODS by tag
     * id.
     */
    public static final String GOODS_LIST_BY_POST = IP+"/blade-business/producttag/getProductsByPostId";
    /**
     * Category tree. Like every IP-based URL, it is fixed at compile time and carries no query
     * string.
     */
    public static final String CATEGORY = IP+"/blade-business/productcategory/tree";
    public static final int SF_DELIVERY = 0x02;//顺丰
    /**
     * 0x01 is 1.
     */
    public static final int JD_DELIVERY = 0x01;//京东
    /**
     * 0x06 is 6.
     */
    public static final int XJD_DELIVERY = 0x06;
    /**
     * 0x04 is 4.
     */
    public static final int YJT_DELIVERY = 0x04;
    /**
     * 0x07 is 7, the highest carrier code in the group.
     */
    public static final int NEWJD_DELIVERY = 0x07;
    /**
     * 0x03 is 3.
     */
    public static final int DB_DELIVERY = 0x03;//德邦
    /**
     * 0x05 is 5.
     */
    public static final int NORMAL_DELIVERY = 0x05;
    /**
     * Verification states run 0 to 3 in declaration order, with 0 meaning nothing has been
     * submitted yet.
     */
    public static final int NO_COMMIT = 0;
    /**
     * 1, between NO_COMMIT and the two outcomes.
     */
    public static final int VERIFYING = 1;
    /**
     * 2. Rejected and finished are separate outcomes, so a finished check has to test
     * VERIFY_FINISH itself, not just "not rejected".
     */
    public static final int VERIFY_REJECTED = 2;
    /**
     * 3, the last state in the sequence.
     */
    public static final int VERIFY_FINISH = 3;


    /**
     * RECEIVER_CARD, STORE_ALL_GOODS and STORE_TRANSFER all hold 0x0B (11). A receiver that
     * branches on the value alone cannot tell them apart, and in a switch they could share only
     * one case label.
     */
    public static final int RECEIVER_CARD = 0x0B;
    /**
     * Same value, 0x0B, as RECEIVER_CARD and STORE_TRANSFER.
     */
    public static final int STORE_ALL_GOODS = 0x0B;
    /**
     * Also 0x0B; giving any of these three its own value changes which branch matches it wherever
     * they are compared.
     */
    public static final int STORE_TRANSFER = 0x0B;
    /**
     * Hex literals here are not decimal: 0x16 is 22, not 16.
     */
    public static final int STORE_SWITCH = 0x16;//切换企业
    /**
     * 0x21 is 33, not 21.
     */
    public static final int STORE_COPY = 0x21;//复制企业
    /**
     * 0x0C is 12. NIAN_BAO also uses 0x0C.
     */
    public static final int STORE_REC_GOODS = 0x0C;//推荐商品
    /**
     * 0x0A is 10.
     */
    public static final int PURCHASE_CARD = 0x0A;//采购卡
    /**
     * 0x09 is 9.
     */
    public static final int PURCHASE_SHU = 0x09;//采购书
    /**
     * 0x0D is 13.
     */
    public static final int ZL_PURCHASE_SHU = 0x0D;//自立采购书
    /**
     * Certificate type codes. In this group several values repeat: 0x01 is shared with ALL_FIRST,
     * 0x02 pairs QUALITY_GUIFAN with ALL_SECOND, 0x04 pairs OTC_FIRST with QIXIE_XUKE, and 0x05
     * pairs OTC_SECOND with ZHIYE_XUKE. A value alone therefore does not name a single constant.
     */
    public static final int DRUG_XUKE = 0x01;//药品经营许可证
    /**
     * 0x02, equal to ALL_SECOND.
     */
    public static final int QUALITY_GUIFAN = 0x02;
    /**
     * 0x04, equal to QIXIE_XUKE.
     */
    public static final int OTC_FIRST = 0x04;//otc一级证书
    /**
     * 0x05, equal to ZHIYE_XUKE.
     */
    public static final int OTC_SECOND = 0x05;//otc二级证书
    /**
     * 0x01, equal to DRUG_XUKE.
     */
    public static final int ALL_FIRST = 0x01;
    /**
     * 0x02, equal to QUALITY_GUIFAN.
     */
    public static final int ALL_SECOND = 0x02;
    /**
     * 0x03, the only certificate constant with this value.
     */
    public static final int FOOD_XUKE = 0x03;//食品经营许可证
    /**
     * 0x04, equal to OTC_FIRST.
     */
    public static final int QIXIE_XUKE = 0x04;//器械经营备案证书
    /**
     * 0x05, equal to OTC_SECOND.
     */
    public static final int ZHIYE_XUKE = 0x05;//执业许可证
    /**
     * 0x06, which is also HIGH_PROFIT's value, although that field belongs to a different
     * grouping.
     */
    public static final int JIGOU_CODE = 0x06;//机构代码证
    /**
     * 0x07, also SEARCH's value.
     */
    public static final int TAX_DENGJI = 0x07;//税务登记证
    /**
     * 0x0C is 12, equal to STORE_REC_GOODS.
     */
    public static final int NIAN_BAO = 0x0C;//年报
    /**
     * 0x0E is 14, the highest certificate code in this group.
     */
    public static final int PF_SHU = 0x0E;//pf许可证
    /**
     * 0x08, equal to CAI_U_LIKE just below.
     */
    public static final int BUSINESS_LICENSE = 0x08;//营业执照
    /**
     * 0x08. This and the next two values overlap the certificate codes above, so they only stay
     * distinct if they are never compared in the same place.
     */
    public static final int CAI_U_LIKE = 0x08;//猜你喜欢
    /**
     * 0x06.
     */
    public static final int HIGH_PROFIT = 0x06;//高毛利
    /**
     * 0x07.
     */
    public static final int SEARCH = 0x07;
    /**
     * An upper-case String code, so comparisons against it are case-sensitive.
     */
    public static final String SUBSCRIBE_STOCKOUT = "STOCKOUT";
    //首页categoryid
    public static final String HOME_CATEGORY_LIST = IP+"/blade-business/homepage/homelist";
    /**
     * Lists all entries from productNewTag. HOME_PRODUCT_LIST reads products from the same
     * controller.
     */
    public static final String HOME_PAGE_LIST = IP+"/blade-business/productNewTag/all";
    /**
     * Products for the productNewTag controller, paired with HOME_PAGE_LIST above.
     */
    public static final String HOME_PRODUCT_LIST = IP+"/blade-business/productNewTag/productList";
    /**
     * Shipping address detail from blade-system, separate from the member address endpoints under
     * blade-user/memberstoreaddress.
     */
    public static final String SHIPPING_ADDRESS = IP+"/blade-system/shippingaddress/detail";

    /**
     * 32*1024 folds at compile time to the int 32768. The expression stays an int, so a larger
     * multiplier could overflow silently unless one factor is made a long.
     */
    public static final int IMAGE_SIZE = 32*1024;
    /**
     * Paged new arrivals. NEW_ARRIVAL_CALENDAR reads the calendar view from the same product
     * controller.
     */
    public static final String NEW_ARRIVAL = IP+"/blade-business/product/newArrivalPage";
    /**
     * Calendar data for new arrivals, beside NEW_ARRIVAL.
     */
    public static final String NEW_ARRIVAL_CALENDAR = IP+"/blade-business/product/newArrivalCalendar";

    public static final String FD_INTRO_URL = "https://html5.mall.example/#/flyLoans";
    /**
     * H5 hash-route link; the route name is case-sensitive as written.
     */
    public static final String FD_FLK_INTRO = "https://html5.mall.example/#/RebateDes";
    /**
     * H5 hash-route link, in the same group as FD_INTRO_URL.
     */
    public static final String FD_MIANZE_URL = "https://html5.mall.example/#/disclaimer";
    /**
     * A complete external link on another host, with its query parameters fixed in the literal, so
     * neither HostIP nor IP affects it.
     */
    public static final String FEI_DAI_URL = "https://iflow.feidai.com/fdcr/#/lead?as=FSG001&cs=62";
    //公共select---sell_amount：注册资本、sell_industry：所属行业、sell_company：企业规模、sell_company_address：单位所在地
    //公共select---sell_user_marry：婚姻状况、sell_user_edu：学历、sell_hou_stat：居住情况
    public static final String FD_SELECT = IP+"/blade-credit-fd/fd/dic/listDic/";
    //检查信用
    public static final String CHECK_CREDIT_STATUS = IP+"/blade-credit-fd/creditUserInfo/checkCreditStatus";
    /**
     * Same creditUserInfo controller as CHECK_CREDIT_STATUS; the two differ only in the action
     * segment.
     */
    public static final String CHECK_CREDIT = IP+"/blade-credit-fd/creditUserInfo/checkCredit";
    //获取授权认证地址
    public static final String GET_AUTH_H5URL = IP+"/blade-credit-fd/xiaoyudian/client/getAuthH5Url";
    //获取还款地址
    public static final String GET_REPAY_H5URL = IP+"/blade-credit-fd/xiaoyudian/client/getRepaymentDTOH5Url";
    //获取借款地址
    public static final String GET_LOAN_DTO_H5URL = IP+"/blade-credit-fd/xiaoyudian/client/getLoanDTOH5Url";
    //获取用户中心地址
    public static final String GET_IOUS_USER_H5URL = IP+"/blade-credit-fd/xiaoyudian/client/getCenterUserH5Url";
    //查询授权信息
    public static final String IOUS_AUTH = IP+"/blade-credit-fd/authinfo/findXYuDianAuth";
    //授权申请
    public static final String XYDIAN_AUTH = IP+"/blade-credit-fd/authinfo/applyXYuDianAuth";
    //提交--信用申请
    public static final String PRE_CHECK_CREDIT = IP+"/blade-credit-fd/creditUserInfo/preCheckCredit";
    /**
     * Credit apply request; PRE_CHECK_CREDIT above sits on the same controller with a separate
     * action.
     */
    public static final String APPLY_FD_CREDIT = IP+"/blade-credit-fd/creditUserInfo/preCreditApply";
    /**
     * Interest figure for the current member store, from creditUserInfo. FD_RATE_LIST reads the
     * history from the interest controller instead.
     */
    public static final String FD_RATE_SUM = IP+"/blade-credit-fd/creditUserInfo/getCurrentMemberStoreInterest";
    /**
     * Updates credit user info on the same creditUserInfo controller as the apply and check
     * actions.
     */
    public static final String UPDATE_FD_CREDIT = IP+"/blade-credit-fd/creditUserInfo/updateCreditUserInfo";
    /**
     * Interest history, from the interest controller of blade-credit-fd.
     */
    public static final String FD_RATE_LIST = IP+"/blade-credit-fd/interest/getCurrentMemberStoreInterestHistory";
    /**
     * Goes to blade-user's memberstorecredit controller, not blade-credit-fd like the neighbouring
     * credit endpoints.
     */
    public static final String APPLY_DAIFUBAO = IP+"/blade-user/memberstorecredit/save";

    /**
     * Home page data from the loanInfo controller, which also serves the bill and pay status
     * endpoints below.
     */
    public static final String FD_HOME_DATA = IP+"/blade-credit-fd/loanInfo/getHomePageData";
    //已还清账单列表
    public static final String COMPLETED_BILL_LIST = IP+"/blade-credit-fd/loanInfo/getCurrentMemberStoreCompletePeriod";
    /**
     * Monthly bill list. The name contains "4" and so does the path segment list4Month; keep the
     * two spelled as they are.
     */
    public static final String BILL_LIST4MONTH = IP+"/blade-credit-fd/orderloandata/list4Month";
    /**
     * Bills for a given month, on the same orderloandata controller as BILL_LIST4MONTH.
     */
    public static final String BILL_LIST_BY_MONTH = IP+"/blade-credit-fd/orderloandata/list4MonthByDate";
    /**
     * Served by blade-search's eSOrder controller, not blade-credit-fd like the other bill
     * lookups.
     */
    public static final String DUI_ZHANG_DAN_LIST = IP+"/blade-search/eSOrder/bill";

    /**
     * Current pay status from loanInfo.
     */
    public static final String FD_PAY_STATUS = IP+"/blade-credit-fd/loanInfo/getCurrentStatus";
    /**
     * Current period for the member store, from loanInfo.
     */
    public static final String FD_BILL_HOME = IP+"/blade-credit-fd/loanInfo/getCurrentMemberStorePeriod";
    /**
     * Loan detail looked up by partner payment number, as the path name states. FD_REPAY_LIST and
     * FD_REFUND_DETAIL use the same kind of key.
     */
    public static final String FD_BILL_DETAIL = IP+"/blade-credit-fd/loanInfo/getCurrentMemberStoreLoanDetailByPartnerPaymentNo";
    /**
     * Repay info from the activeRepay controller.
     */
    public static final String FD_REPAY_LIST = IP+"/blade-credit-fd/activeRepay/getRepayInfoByPartnerPaymentNo";
    /**
     * Ends with a slash, like FD_SELECT and GET_TOPIC_TITLE, so text concatenated onto it becomes
     * the next path segment directly. Adding another leading slash there would yield "//".
     */
    public static final String FD_REFUND_DETAIL = IP+"/blade-credit-fd/loanInfo/getRefundDetailByPartnerPaymentNo/";
    /**
     * Goes to blade-coupon, not blade-credit-fd, although it shares the FD prefix in its name.
     */
    public static final String FD_MY_FLK = IP+"/blade-coupon/fd/interest/checkCurrentCardStatus";
    /**
     * Same blade-coupon fd/interest controller as FD_MY_FLK.
     */
    public static final String FD_PRODUCE_COUPON = IP+"/blade-coupon/fd/interest/interestExtract";
    /**
     * Growth value list from blade-user.
     */
    public static final String GROWTH_VALUE_LIST = IP+"/blade-user/usergrowthvalue/list";


    public static final String SX_BASE_INFO = IP+"/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditBaseInfo";
    /**
     * Credit status for the current member store.
     */
    public static final String SX_STATUS = IP+"/blade-credit-fd/credit/memberStore/getCurrentMemberStoreCreditStatus";
    /**
     * Settlement order date lookup.
     */
    public static final String SX_DATE = IP+"/blade-credit-fd/credit/memberStore/getSettlementOrderDate";
    /**
     * Settlement order info.
     */
    public static final String SX_JIESUAN_INFO = IP+"/blade-credit-fd/credit/memberStore/getSettlementOrderInfo";
    /**
     * Settlement order info for the current member store. This path and SX_JIESUAN_INFO's differ
     * only by the getCurrentMemberStore prefix in the action segment.
     */
    public static final String SX_JIESUAN_LIST = IP+"/blade-credit-fd/credit/memberStore/getCurrentMemberStoreSettlementOrderInfo";
    /**
     * Settlement order detail.
     */
    public static final String SX_JIESUAN_PAY_LIST = IP+"/blade-credit-fd/credit/memberStore/getSettlementOrderDetail";
    /**
     * Settlement order repay records.
     */
    public static final String SX_JIESUAN_REPAY_LIST = IP+"/blade-credit-fd/credit/memberStore/getSettlementOrderRepay";
    /**
     * Starts a payment through the credit/pay controller, outside the memberStore group.
     */
    public static final String SX_PAY = IP+"/blade-credit-fd/credit/pay/initiatePayment";
    /**
     * Offline repay records, from the credit/offlineRepayRecord controller.
     */
    public static final String SX_PAYBACK_LIST = IP+"/blade-credit-fd/credit/offlineRepayRecord/getCurrentMemberStoreOfflineRepay";

    /**
     * Product favorites use page, detail, submit and remove actions on one productfavorite
     * controller.
     */
    public static final String PRODUCTFAVORITE_LIST = IP+"/blade-business/productfavorite/page";
    /**
     * Favorite detail.
     */
    public static final String PRODUCTFAVORITE_DETAIL = IP+"/blade-business/productfavorite/detail";
    /**
     * Submit action for favorites.
     */
    public static final String PRODUCTFAVORITE_UPDATE = IP+"/blade-business/productfavorite/submit";
    /**
     * Remove action for favorites.
     */
    public static final String PRODUCTFAVORITE_REMOVE = IP+"/blade-business/productfavorite/remove";



    public static final String SX_DESC = "https://html5.mall.example/#/creditInstructions";
    /**
     * H5 hash-route link.
     */
    public static final String WX_PAYBYFRIEND = "https://html5.mall.example/#/PayAnother";
    /**
     * Differs from WX_PAYBYFRIEND only in the route name prefix, so the two are easy to swap.
     */
    public static final String WX_YBWPAYBYFRIEND = "https://html5.mall.example/#/ybwPayAnother";
    /**
     * H5 hash-route link.
     */
    public static final String MEMBER_LEVEL_URL = "https://html5.mall.example/#/MemberLevelPage";
    /**
     * H5 hash-route link.
     */
    public static final String NEWGAMERULE = "https://html5.mall.example/#/NewGameRule";
    /**
     * H5 hash-route link.
     */
    public static final String BANNED_URL = "https://html5.mall.example/#/bannedAgreement";

    /**
     * Request codes 1001 to 1007 and 1009 are each distinct, but they are declared out of numeric
     * order. Check a new code against the whole group before adding it.
     */
    public static final int FROM_SEARCH = 1001;
    /**
     * 1003.
     */
    public static final int GET_UNKNOWN_APP_SOURCES = 1003;
    /**
     * 1002.
     */
    public static final int REQUEST_INSTALL = 1002;
    /**
     * 1004.
     */
    public static final int FROM_CART = 1004;
    /**
     * 1005.
     */
    public static final int FROM_ACTIVITY_GOODS = 1005;
    /**
     * 1006.
     */
    public static final int FROM_ORDER = 1006;
    /**
     * 1009.
     */
    public static final int FROM_PRE_SALE= 1009;
    /**
     * 1007.
     */
    public static final int INSTALL_APK= 1007;
    //下载apk的名字
    public static final String DOWNLOAD_APK_NAME = "aaamall2.8.8.apk";

    //普通商品
    public static final int GOODS_NORMAL = 11;
    //预售商品
    public static final int GOODS_PRE = 33;
    //ab商品
    public static final int GOODS_AB= 22;
    //团购商品
    public static final int GOODS_GROUP = 44;
    //促销商品
    public static final int GOODS_TEJIA = 55;
    //包邮商品
    public static final int GOODS_FREE_SHIPPING = 55;

    //首页
    public static final int TYPE_HOME = 44;
    //促销
    public static final int TYPE_RECOMMEND = 55;

    //首营列表状态
    public static final int TYPE_FIRST_FD = 66;
    /**
     * List state codes step by 11 from TYPE_FIRST_FD (66) to TYPE_NOT_VERIFY (99), then continue
     * with TYPE_HAS_LIMIT at 100. TYPE_HOME (44) and TYPE_RECOMMEND (55) equal GOODS_GROUP and
     * GOODS_TEJIA, so these ints only stay distinct within their own group.
     */
    public static final int TYPE_EDITABLE = 77;
    /**
     * 88.
     */
    public static final int TYPE_NOT_EDITED = 88;
    /**
     * 99.
     */
    public static final int TYPE_NOT_VERIFY = 99;
    /**
     * 100, which breaks the step-of-11 pattern.
     */
    public static final int TYPE_HAS_LIMIT = 100;

    /**
     * Toast kinds 10, 20 and 30.
     */
    public static final int TOAST_SUCCESS = 10;
    /**
     * 20.
     */
    public static final int TOAST_INFO = 20;
    /**
     * 30.
     */
    public static final int TOAST_FAIL = 30;
    /**
     * 156; ZOOM_IMAGE follows at 157.
     */
    public static final int LOCAL_IMAGE = 156;
    /**
     * 157.
     */
    public static final int ZOOM_IMAGE = 157;
    /**
     * 589, separate from the 1001 to 1009 request code group.
     */
    public static final int REQUEST_CODE_ERWEIMA = 589;
    /**
     * An int 3000. The name alone does not fix its unit, so check where it is read before changing
     * it.
     */
    public static final int RecordVideoMinMinute = 3000;
    /**
     * File upload via blade-resource's oss endpoint, the only endpoint here in that service.
     */
    public static final String PUT_FILE = IP+"/blade-resource/oss/endpoint/put-file";
    /**
     * Voice search upload, posted to blade-search like SEARCH_REAL_TIME, not to blade-resource.
     */
    public static final String PUT_AUDIO_FILE = IP+"/blade-search/search/voiceSearchProduct";
    public static final String BANK_NAME = "bankName";
    /**
     * Key name for the bank account.
     */
    public static final String BANK_ACCOUNT = "bankAccount";
    /**
     * Key name for the company name.
     */
    public static final String COMPANY_NAME = "companyName";
    /**
     * Key name for the invoice address.
     */
    public static final String INVOICE_ADDRESS = "invoiceAddress";
    /**
     * Key name for the invoice mobile.
     */
    public static final String INVOICE_MOBILE = "invoiceMobile";
    /**
     * Key name for the tax number.
     */
    public static final String TAX_NUMBER = "taxNumber";

    /**
     * Barcode lookup on blade-business's product controller.
     */
    public static final String SEARCH_GOODS_BY_BARCODE = IP + "/blade-business/product/byBarCode";
    /**
     * Real-time product search on blade-search, separate from SEARCH_GOODS on blade-business.
     */
    public static final String SEARCH_REAL_TIME = IP + "/blade-search/search/product";
}
