package us.renbenix.advconfigdata.crontab;

/**
 * Raised by CrontabParser for a schedule it can't read.
 */
public class CrontabEntryException extends Exception {

    public CrontabEntryException(String message) {
        super(message);
    }
}
