/*
 * No-op handler the factory returns for items it cannot route.
 */
package us.renbenix.bestie.interaction;

class NullInteration extends InteractionImpl {
    @Override
    public void onClick(String item, String subUrl, int useType) {

    }
}
