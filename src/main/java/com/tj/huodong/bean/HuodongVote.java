/*
 * Holds a vote id and a vote raffle id, with plain accessors.
 */
package com.tj.huodong.bean;

public class HuodongVote {
    private int voteId;
    private int voteRaffleId;

    public int getVoteRaffleId() {
        return voteRaffleId;
    }

    public void setVoteRaffleId(int voteRaffleId) {
        this.voteRaffleId = voteRaffleId;
    }

    public int getVoteId() {
        return voteId;
    }

    public void setVoteId(int voteId) {
        this.voteId = voteId;
    }
}
