/*
 * Data holder for one contract: BODY holds flat strings for username, identityId, telephone,
 * merchant name, car, plate, rent term and money amounts such as totalMoney, dayRent,
 * dayInsurance, deposit and otherTotal. Because the amounts are strings, "100" + "50" concatenates
 * to "10050", so parse them before any arithmetic.
 */
package com.velvelin.data.bean.responsebean;

/**
 * 合同信息数据
 */

public class ContractInfoResponseBean {

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public HEADBean HEAD;
        public BODYBean BODY;

        public static class HEADBean {

            public String CODE;
            public String DATE;
            public String MSG;
        }

        public static class BODYBean {

            public String totalMoney;
            public String username;
            public String identityId;
            public String dayInsurance;
            public String deposit;
            public String merchantname;
            public String platNo;
            public String carName;
            public String dayRent;
            public String totalDay;
            public String telephone;
            public String rentTerm;
            public String otherTotal;
        }
    }
}
