package us.renbenix.bestie.xiaoc.event;

/**
 * Posted on EventBus when the feedback chat asks XiaoCActivity for the FAQ page.
 */
public class RequestFaqEvent {
}
