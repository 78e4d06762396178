package net;

/**
 * The data of calls that only report success.
 */
public class CallSettingResult {
}
