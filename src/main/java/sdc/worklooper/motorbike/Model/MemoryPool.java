/*
 * Reuses freed objects first-in, first-out, and calls allocate only when none are free; freeItem
 * neither resets items nor checks for duplicates, so an item comes back exactly as it was freed.
 */
package sdc.worklooper.motorbike.Model;

import java.util.LinkedList;

public abstract class MemoryPool<T> {
  private LinkedList<T> free_items;

  public MemoryPool() {
    free_items = new LinkedList<T>();
  }

  public void freeItem(T item) {
    free_items.add(item);
  }

  public T newItem() {
    T item;

    if (free_items.size() == 0) {
      item = allocate();
    } else {
      item = free_items.getFirst();
      free_items.removeFirst();
    }
    return item;
  }

  protected abstract T allocate();
}
