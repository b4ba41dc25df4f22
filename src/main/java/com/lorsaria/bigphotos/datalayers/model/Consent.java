package com.lorsaria.bigphotos.datalayers.model;

/**
 * The consent server's answer: whether the user is in the EEA and the privacy policy address.
 */
public class Consent {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private boolean eea;
        private Account account;

        public boolean isEea() {
            return eea;
        }

        public Account getAccount() {
            return account;
        }
    }

    public static class Account {

        private String urlPp;

        public String getUrlPp() {
            return urlPp;
        }
    }
}
