package com.bravatra.newimm.bean;

import java.util.List;

/**
 * Answer of api/Login: the token sent as "tokenid" on later requests, the user's roles (the
 * first one decides the role type) and the user's IDs. (LoginActivity reads the
 * lower-case success key from the raw JSON.)
 */
public class LoginInfo {

    private String Token;
    private List<RoleEntity> Role;
    private UserEntity User;

    public void setToken(String Token) {
        this.Token = Token;
    }

    public void setRole(List<RoleEntity> Role) {
        this.Role = Role;
    }

    public void setUser(UserEntity User) {
        this.User = User;
    }

    public String getToken() {
        return Token;
    }

    public List<RoleEntity> getRole() {
        // This is null until setRole is called. Callers take the first entry as the role type.
        return Role;
    }

    public UserEntity getUser() {
        return User;
    }

    /**
     * RoleName is one of 销售顾问, 经理, 内训师, 总经理.
     */
    public static class RoleEntity {

        /**
         * The role is kept only as its display name, so role checks compare these strings.
         */
        private String RoleName;

        public void setRoleName(String RoleName) {
            this.RoleName = RoleName;
        }

        public String getRoleName() {
            return RoleName;
        }
    }

    public static class UserEntity {

        /**
         * Both IDs are kept as strings, exactly as received.
         */
        private String UserID;
        private String CompanyID;

        public void setUserID(String UserID) {
            this.UserID = UserID;
        }

        public void setCompanyID(String CompanyID) {
            this.CompanyID = CompanyID;
        }

        public String getUserID() {
            return UserID;
        }

        public String getCompanyID() {
            return CompanyID;
        }
    }
}
