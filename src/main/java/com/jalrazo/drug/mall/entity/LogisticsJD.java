/*
 * Mirrors an answer nested three levels deep: result, then data, then traceDetails. Any level may
 * be null, so a reader must check result and data before reaching the Delivery list.
 */
package com.jalrazo.drug.mall.entity;

import java.util.List;

/**
 * Logistics answer of JD: result.data.traceDetails.
 */
public class LogisticsJD {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private DataBean data;

        public DataBean getData() {
            return data;
        }
    }

    public static class DataBean {
        private List<Delivery> traceDetails;

        public List<Delivery> getTraceDetails() {
            return traceDetails;
        }
    }
}
