/*
 * Wraps an int status and a nested ResponseBean that holds two int flags and the text values gt
 * and challenge; all are plain fields with getters and setters. Unset ints read 0, so a missing
 * status and a status of 0 look alike.
 */
package com.lordatix.basekit.entity;

/**
 * @ClassName UserGetMsgCodeEntity
 *
 */
public class UserGetMsgCodeEntity {
    /**
     * response : {"success":1,"gt":"...","challenge":"...","new_captcha":1}
     * status : 200
     */

    private ResponseBean response;
    /**
     * The sample value is 200. As an int this field can never be null, so a missing value shows up
     * as 0.
     */
    private int status;

    public ResponseBean getResponse() {
        return response;
    }

    public int getStatus() {
        return status;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A static nested class, so it can be built without an outer instance and is named
     * UserGetMsgCodeEntity.ResponseBean from outside.
     */
    public static class ResponseBean {
        /**
         * success : 1
         * new_captcha : 1
         */

        private int success;
        private String gt;
        private String challenge;
        private int new_captcha;

        public String getChallenge() {
            return challenge;
        }

        public String getGt() {
            return gt;
        }

        public int getNew_captcha() {
            return new_captcha;
        }

        public int getSuccess() {
            return success;
        }

        public void setChallenge(String challenge) {
            this.challenge = challenge;
        }

        public void setGt(String gt) {
            this.gt = gt;
        }

        public void setNew_captcha(int new_captcha) {
            this.new_captcha = new_captcha;
        }

        public void setSuccess(int success) {
            this.success = success;
        }
    }
}
