/*
 * An ItemTouchHelper callback for the clock-in image list. A long press starts a drag, and
 * onSelectedChanged records the position where the drag began. Each onMove step tells the adapter
 * to move the item. When the drag ends, clearView reports the start position and the landing
 * position to the RequestDouble callback. Drag is limited to left and right, and swipe is off.
 */
package com.mk.publish.utils;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.publish.ui.adapter.PublishClockInImageAdapter;
import com.mk.publish.ui.fragment.PublishClockInFragment;
import com.teltator.photoselector.entity.SelectNode;

import java.util.List;

public class MyItemTouchHelper extends ItemTouchHelper.Callback {


    private PublishClockInImageAdapter recycleViewAdapter;
    private List<SelectNode> list;
    PublishClockInFragment activity;
    /**
     * Receives (start position, end position) once a drag finishes; it may be null, in which case
     * nothing is reported.
     */
    private RequestDouble<Integer,Integer> mRequestResult;
    /**
     * -1 until a holder is first selected; it keeps the last drag's start position afterwards.
     */
    private int longClickPosition=-1;

    public  MyItemTouchHelper(PublishClockInFragment activity, List<SelectNode> mlist, PublishClockInImageAdapter recycleViewAdapter, RequestDouble<Integer,Integer> mRequestResult) {
        this.list = mlist;
        this.recycleViewAdapter = recycleViewAdapter;
        this.activity = activity;
        this.mRequestResult = mRequestResult;
    }


    /**
     * A generic two-argument result callback, used here with two Integer adapter positions.
     */
    public interface  RequestDouble<T,T1>{
        void result(T t,T1 t1);
    }

    /**
     * 当长按选中Item的时候（拖拽开始的时候）调用
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when the selection is cleared, so this check keeps
        // the recorded start position for clearView.
        if (viewHolder != null) {
            longClickPosition = viewHolder.getAdapterPosition();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // By now the item sits where it was dropped; for example, dragging from 2 to 0 reports
        // result(2, 0), and a drag that never moved reports equal positions.
        int adapterPosition = viewHolder.getAdapterPosition();
        if (mRequestResult != null) {
            mRequestResult.result(longClickPosition,adapterPosition);
        }

        super.clearView(recyclerView, viewHolder);
    }

    /**
     * 开启移动Item
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        
        // Drag flags are LEFT | RIGHT and the swipe flags are 0, so no swipe can start and
        // onSwiped is never triggered.
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                0);
    }


    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }


    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Keeps an enclosing view from taking over the touch stream while an item is being
        // dragged.
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        //得到当拖拽的viewHolder的Position
        int fromPosition = viewHolder.getAdapterPosition();
        // An item whose image path is "default" does not move: the method returns before
        // notifying, so the adapter order is unchanged.
        if ("default".equals(list.get(fromPosition).getImagesPath())){
            return true;
        }
        //拿到当前拖拽到的item的Position
        int toPosition = target.getAdapterPosition();
        int count = list.size();
        // Clamps a target at or past the list size to the last index; with 3 entries, a target of
        // 3 becomes 2.
        if (toPosition >= count) {
            toPosition = toPosition - 1;
        }
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
            }
        }
        int movementFlags = getMovementFlags(recyclerView, viewHolder);
        // Only the adapter is notified of the move here; the drag's final positions reach
        // mRequestResult in clearView.
        recycleViewAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

}
