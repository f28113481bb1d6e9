package com.zennenor.empoweredtls.model;

/**
 * One of the user's competency skills.
 */
public class CompetencySkill {
    private String competencySkill;

    public String getCompetencySkill() {
        return competencySkill;
    }
}
