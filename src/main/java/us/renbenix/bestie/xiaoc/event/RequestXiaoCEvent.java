package us.renbenix.bestie.xiaoc.event;

/**
 * Posted on EventBus when the FAQ page asks XiaoCActivity for the feedback chat back.
 */
public class RequestXiaoCEvent {
}
