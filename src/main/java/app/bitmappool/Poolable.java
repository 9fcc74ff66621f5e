/*
 * Objects that can hand themselves back to their pool via release.
 */
package app.bitmappool;

interface Poolable {
    void release();
}
