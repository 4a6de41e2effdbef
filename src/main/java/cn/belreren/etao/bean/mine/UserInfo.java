/*
 * Wraps a personal-information response: a numeric code, a message and a nested UserInfoDetail
 * holding the account, avatar, membership and statistics fields. The outer class and the nested
 * class are both final, with plain getters and setters. Data and every String field are null until
 * set, so reaching statistics means passing two possibly-null links, getData() and then
 * getStatistics().
 */
package cn.belreren.etao.bean.mine;

/**
 * 个人信息
 */
public final class UserInfo {
    /**
     * Primitive int, so it reads 0 when never set and cannot tell an absent code from a real zero.
     */
    private int code;
    /**
     * Null until set; check it before reading any detail field.
     */
    private UserInfoDetail data;
    private String message;

    public final int getCode() {
        return code;
    }

    public final UserInfoDetail getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(UserInfoDetail data) {
        this.data = data;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    /**
     * 个人信息的具体字段
     */
    public static final class UserInfoDetail {
        private String userAccount;
        private String userId;
        private String vipClubImg;
        private String vipClubDesc;
        private String vipClubEntrance;
        /**
         * A nested object rather than flattened figures; it may be null even when the rest of the
         * detail is present.
         */
        private Statistics statistics;
        private String memberMark;    //==1专业订购
        private String avatar;
        /**
         * Boxed Integer starting at 0, so a new object returns 0 rather than null.
         * setVipType(null) can still make it null, and unboxing that into an int would throw
         * NullPointerException.
         */
        private Integer vipType = 0;

        public final String getAvatar() {
            return avatar;
        }

        public final String getMemberMark() {
            return memberMark;
        }

        public final Statistics getStatistics() {
            return statistics;
        }

        public final String getUserAccount() {
            return userAccount;
        }

        public final String getUserId() {
            return userId;
        }

        public final String getVipClubDesc() {
            return vipClubDesc;
        }

        public final String getVipClubEntrance() {
            return vipClubEntrance;
        }

        public final String getVipClubImg() {
            return vipClubImg;
        }

        public final Integer getVipType() {
            return vipType;
        }

        public final void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public final void setMemberMark(String memberMark) {
            this.memberMark = memberMark;
        }

        public final void setStatistics(Statistics statistics) {
            this.statistics = statistics;
        }

        public final void setUserAccount(String userAccount) {
            this.userAccount = userAccount;
        }

        public final void setUserId(String userId) {
            this.userId = userId;
        }

        public final void setVipClubDesc(String vipClubDesc) {
            this.vipClubDesc = vipClubDesc;
        }

        public final void setVipClubEntrance(String vipClubEntrance) {
            this.vipClubEntrance = vipClubEntrance;
        }

        public final void setVipClubImg(String vipClubImg) {
            this.vipClubImg = vipClubImg;
        }

        public final void setVipType(Integer vipType) {
            this.vipType = vipType;
        }
    }
}
