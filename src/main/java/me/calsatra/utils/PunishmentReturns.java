package me.calsatra.utils;

/**
 * What a ban reports to its caller.
 */
public enum PunishmentReturns {
	SUCCESS, PERSON_NOT_FOUND, NO_PERMISSION
}
