/*
 * An empty class whose instances carry nothing beyond their type.
 */
package us.renbenix.bestie.edit.event;

public class RequestBackEvent {
}
