/*
 * A LinkedList with a size cap, enforced on add(T), addFirst, addLast and add(int, T). Each of
 * these first drops the last element when the size already equals the cap, then inserts. Because
 * add(T) inserts at the head, the list stays newest-first and evicts the oldest entries.
 */
package us.renbenix.selfie.camera.presenter;

import java.util.LinkedList;

public class LimitedLinkedList<T> extends LinkedList<T> {

    private int mMaxSize = 0;


    public LimitedLinkedList(int size) {
        mMaxSize = size;
    }


    /**
     * Unlike LinkedList, this add inserts at the front.
     */
    @Override
    public boolean add(T object) {
        addFirst(object);
        return true;
    }


    @Override
    public void addFirst(T object) {
        checkAndRemoveLast();
        super.addFirst(object);
    }

    @Override
    public void addLast(T object) {
        checkAndRemoveLast();
        super.addLast(object);
    }

    @Override
    public void add(int location, T object) {
        // Decides before the eviction whether the insert targets the end, because removeLast
        // shrinks the size. Example: cap and size both 40, location 40. The last element is
        // dropped, leaving size 39, and the insert goes to 39. Passing 40 would throw
        // IndexOutOfBoundsException.
        boolean atEnd = location == size();
        checkAndRemoveLast();
        super.add(atEnd ? size() : location, object);
    }

    private void checkAndRemoveLast() {
        if (size() == mMaxSize) {
            removeLast();
        }
    }
}
