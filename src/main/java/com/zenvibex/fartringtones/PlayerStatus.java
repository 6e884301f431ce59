package com.zenvibex.fartringtones;

/**
 * Passed with each player event. The app reads nothing of it.
 */
public class PlayerStatus {
}
