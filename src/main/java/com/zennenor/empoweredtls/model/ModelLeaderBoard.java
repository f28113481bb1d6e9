/*
 * One read-only leaderboard row: rank, user name, total points and profile picture. The ints stay
 * 0 if the server omits them.
 */
package com.zennenor.empoweredtls.model;

public class ModelLeaderBoard {
    private int rank;
    private String userName;
    private int totalPoint;
    private String profilePicture;

    public int getRank() {
        return rank;
    }

    public String getUserName() {
        return userName;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public String getProfilePicture() {
        return profilePicture;
    }
}
