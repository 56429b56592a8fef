package com.jalrazo.drug.mall.interfaces;

/**
 * Input events of the password digit box.
 */
public interface SecurityEditCompleListener {

    /** The typed digits changed; num holds the digits so far. */
    void onPassWordInput(String num);

    /** Every digit has been typed; num holds the whole password. */
    void onNumCompleted(String num);
}
