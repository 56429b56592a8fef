package com.jalrazo.drug.mall.entity;

/**
 * Posted when the approval state changed; has no state.
 */
public class RefreshApprove {
}
