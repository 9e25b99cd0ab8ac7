/*
 * Callbacks for clicking, long-clicking and selecting an item, each given the item's index.
 */
package app.courses.listener;

public interface OnItemActionListener {
    void onItemClick(int currentItem);

    void onItemLongClick(int currentItem);

    void onItemSelected(int currentItem);
}
