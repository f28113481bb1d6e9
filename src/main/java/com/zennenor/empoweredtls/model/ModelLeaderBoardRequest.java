package com.zennenor.empoweredtls.model;

/**
 * A leaderboard query: how many ranks, and the optional column and house filters ("" for none).
 */
public class ModelLeaderBoardRequest {
    private int ranks;
    private String configuredColumnName;
    private String houseCode;

    public void setRanks(int ranks) {
        this.ranks = ranks;
    }

    public void setConfiguredColumnName(String configuredColumnName) {
        this.configuredColumnName = configuredColumnName;
    }

    public void setHouseCode(String houseCode) {
        this.houseCode = houseCode;
    }
}
