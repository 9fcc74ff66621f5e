/*
 * Multimap that groups values by key in a circular doubly linked list around a sentinel head, with
 * a hash map for lookup. get moves the key's group to the most recent end (head.prev) and pops
 * that group's newest value. put appends to a group and links a new group in at head.next.
 * removeLast walks forward from head.next, returning the first value it can pop and dropping the
 * empty groups it passes. Keys are pooled: when a lookup finds an existing group, the caller's key
 * is released, so callers must not reuse a key after passing it in.
 */
package app.bitmappool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GroupedLinkedMap<K extends Poolable, V> {
    private final LinkedEntry<K, V> head = new LinkedEntry<>();
    private final Map<K, LinkedEntry<K, V>> keyToEntry = new HashMap<>();

    private static <K, V> void unlink(LinkedEntry<K, V> entry) {
        entry.next.prev = entry.prev;
        entry.prev.next = entry.next;
    }

    private static <K, V> void linkNode(LinkedEntry<K, V> entry) {
        entry.prev.next = entry;
        entry.next.prev = entry;
    }

    /**
     * Relinks the entry just before the sentinel, the end that removeLast reaches last.
     */
    private void makeHead(LinkedEntry<K, V> entry) {
        unlink(entry);
        entry.next = head;
        entry.prev = head.prev;
        linkNode(entry);
    }

    /**
     * Relinks the entry just after the sentinel, the first place removeLast looks.
     */
    private void makeTail(LinkedEntry<K, V> entry) {
        unlink(entry);
        entry.next = head.next;
        entry.prev = head;
        linkNode(entry);
    }

    public V get(K key) {
        LinkedEntry<K, V> entry = keyToEntry.get(key);

        // A miss still creates and links an empty group, so get returns null here and the empty
        // group stays until removeLast drops it.
        if (entry == null) {
            entry = new LinkedEntry<>(key);
            keyToEntry.put(key, entry);
        } else {
            key.release();
        }

        makeHead(entry);

        return entry.pop();
    }

    public void put(K key, V value) {
        LinkedEntry<K, V> entry = keyToEntry.get(key);

        if (entry == null) {
            entry = new LinkedEntry<>(key);
            makeTail(entry);
            keyToEntry.put(key, entry);
        } else {
            key.release();
        }

        entry.add(value);
    }

    public V removeLast() {
        LinkedEntry<K, V> last = head.next;

        while (!last.equals(head)) {
            V removed = last.pop();
            if (removed != null) {
                return removed;
            }

            // unlink leaves this entry's own next pointer intact, which the step below relies on
            // to continue the walk.
            unlink(last);
            keyToEntry.remove(last.key);

            ((Poolable) last.key).release();

            last = last.next;
        }

        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean hadAtLeastOneItem = false;
        LinkedEntry<K, V> current = head.prev;
        while (!current.equals(head)) {
            hadAtLeastOneItem = true;
            sb.append('{').append(current.key).append(':').append(current.size()).append("}, ");

            current = current.prev;
        }
        if (hadAtLeastOneItem) {
            sb.delete(sb.length() - 2, sb.length());
        }
        return sb.append(" )").toString();
    }

    private static class LinkedEntry<K, V> {
        final K key;
        LinkedEntry<K, V> next = this;
        LinkedEntry<K, V> prev = this;
        private List<V> values;

        LinkedEntry() {
            this(null);
        }

        LinkedEntry(K key) {
            this.key = key;
        }

        public void add(V value) {
            if (this.values == null) {
                this.values = new ArrayList<>();
            }
            this.values.add(value);
        }

        public V pop() {
            final int valueCount = size();
            return valueCount > 0 ? this.values.remove(valueCount - 1) : null;
        }

        public int size() {
            return this.values != null ? this.values.size() : 0;
        }
    }
}
