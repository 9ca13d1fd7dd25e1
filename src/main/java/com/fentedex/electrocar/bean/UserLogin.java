package com.fentedex.electrocar.bean;

/**
 * Reply of "LoginV2": the session Token and the account. Type 2 is a policeman, who must change
 * the password at the first login (Logins 1).
 */
public class UserLogin {

    private boolean Result;
    private String Msg;
    private DataBean Data;

    public boolean isResult() {
        return Result;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private int Id;
        private String Token;
        private String AccountName;
        private String AccountPassword;
        private int Type;
        private String PutNe;
        private int Logins;

        public int getId() {
            return Id;
        }

        public String getToken() {
            return Token;
        }

        public String getAccountName() {
            return AccountName;
        }

        public String getAccountPassword() {
            return AccountPassword;
        }

        public int getType() {
            return Type;
        }

        public String getPutNe() {
            return PutNe;
        }

        public int getLogins() {
            return Logins;
        }
    }
}
