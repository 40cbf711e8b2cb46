package us.renbenix.edit.sdk.core.utils;

/**
 * The levels SdkLog puts in front of each message.
 */
enum LOG_TAG {
    FOOTPRINT, DEBUG, INFO, WARNING, ERROR
}
