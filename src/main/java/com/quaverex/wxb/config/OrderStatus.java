package com.quaverex.wxb.config;

import android.util.SparseArray;

/**
 * Order lifecycle states keyed by the numeric code the server sends.
 */
public enum OrderStatus {
    /**
     * Fallback for any code not listed below, so fromCode never returns null.
     */
    STATUS_UNSET(0),


    // 准入保险期
    qualification(1010),
    // 准入保险到期
    qualificationExpire(1020),
    // 填写投保信息, 用户
    basicInfoPendingUser(1030),
    // 填写投保信息到期, 用户
    basicInfoPendingUserExpire(1040),
    // 传车险单, 用户
    onePreProofPendingUser(1050),
    // 传车险单到期, 用户
    onePreProofPendingUserExpire(1060),
    // 投保支付, 用户
    payPendingUser(1070),
    // 投保支付到期, 用户
    payPendingUserExpire(1080),
    // 传保险单, 用户
    twoPreProofPendingUser(1090),
    // 传保险单到期, 用户
    twoPreProofPendingUserExpire(10100),
    // 审核投保单, 公司
    preProofReviewPendingCompany(10110),
    // 审核投保单失败, 退款, 公司
    preProofReviewFailedRefundPendingCompany(10120),
    // 审核投保单失败, 用户申请退款或重新审核
    preProofReviewFailedCanReqReviewAgain(10130),
    // 审核投保单失败, 已退款
    preProofReviewFailedRefunded(10140),
    // 审核投保单失败, 放弃申请
    preProofReviewFailedAbandoned(10150),
    // 投保期
    insuring(2010),
    // 投保期到期
    insuringExpire(2020),
    // 再次索赔期到期
    claimPeriodExpire(2030),
    // 传索赔单, 用户
    postProofPendingUser(3005),
    // 传索赔单到期, 用户
    postProofPendingUserExpire(3006),
    // 审核索赔单, 公司
    claimReviewPendingCompany(3010),
    // 索赔失败, 可再次索赔
    claimFailedCanClaimAgain(3020),
    // 索赔失败, 不可再次索赔
    claimFailedCannotClaimAgain(3030),
    // 索赔成功, 赔付, 公司
    claimSuccessPayPendingCompany(3040),
    // 索赔成功, 赔付完成
    claimSuccessPayed(3050),
    // 索赔成功, 赔付完成后, 保险期还在继续
    claimSuccessPayedStillInsuring(3060);

    private int code;

    OrderStatus(final int code) {
        this.code = code;
    }

    /**
     * Built once in the static block; two constants sharing a code would leave only the later one
     * in the map.
     */
    private static final SparseArray<OrderStatus> CODE_MAP = new SparseArray<OrderStatus>();

    static {
        for (OrderStatus value : OrderStatus.values()) {
            CODE_MAP.put(value.code, value);
        }
    }

    /**
     * Returns STATUS_UNSET for 0 or any unknown code instead of null.
     */
    public static OrderStatus fromCode(int code) {
        OrderStatus status = CODE_MAP.get(code);
        return status == null ? STATUS_UNSET : status;
    }

}
