package com.zennenor.empoweredtls.model;

/**
 * One of the user's (dream) job roles with its open positions, as the positions list sends it:
 * the fields of NextJobRoles.
 */
public class ModelUserJobRoles extends NextJobRoles {
}
