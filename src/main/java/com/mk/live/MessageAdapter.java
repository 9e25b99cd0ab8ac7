/*
 * A RecyclerView adapter that shows chat messages from a list it holds by reference. setMessages
 * replaces the list. append and appendListWithInsertAnimation add at the bottom with an optional
 * cap that trims from the head, and appendList adds at the bottom with a full refresh. insertTop
 * prepends a history page and records its size in currentSize for paging. direction picks between
 * two row layouts through view type 100. Each row shows nick, text and time, hides the avatar, and
 * gets a long-press listener if one is set at bind time.
 */
package com.mk.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.date.DateFormatter;

import com.google.gson.Gson;
import com.hp.torderio.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import mk.mkimlibrary.entity.MKIMNewMessage;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * History pages are compared against this size in getCurrentSize and getOffSet to tell a short
     * final page from a full one.
     */
    public static final int CHAT_HISTORY_PAGE_SIZE = 50;
    /**
     * setMessages stores the caller's list itself, so later appends and trims change that same
     * list.
     */
    private List<MKIMNewMessage> messages;
    Gson gson=new Gson();
    /**
     * true selects view type 100 and item_chat_room; false falls back to the default type 0 and
     * item_chat_room_hortional.
     */
    private boolean direction=true;
    private boolean updateLayout=true;
    /**
     * Records the direction last passed to setDirection; updateLayout is set whenever a call
     * changes it.
     */
    private boolean orication_current=true;

    public MessageAdapter(Context context) {
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView msg;
        TextView nick;
        TextView time;
        CircleImageView avatar;
        LinearLayout linearLayoutComment;
        public Holder(@NonNull View itemView) {
            super(itemView);
            msg=itemView.findViewById(R.id.msg);
            nick=itemView.findViewById(R.id.nick);
            time=itemView.findViewById(R.id.time);
            avatar=itemView.findViewById(R.id.avatar);
            linearLayoutComment=itemView.findViewById(R.id.lin_comment);


        }

        public void fillData(int position){
            // Guards against an unset list or a position that no longer exists.
            if (messages == null || position < 0 || position >= messages.size()) {
                return;
            }
            MKIMNewMessage message=messages.get(position);
            // A recycled view may still show an earlier row, so a null message clears every text
            // field.
            if (message==null){
                msg.setText("");
                nick.setText("");
                nick.setVisibility(View.GONE);
                time.setText("");
                return;

            }
            // With no body, nickTxt stays empty and the nick view is hidden below.
            String nickTxt = "";
            if (message.getBody() != null) {
                nickTxt = message.getBody().getUser_name();
                msg.setText(message.getBody().getMessage());
            } else {
                msg.setText("");
            }
            nick.setText(nickTxt);
            if (!TextUtils.isEmpty(nickTxt)){
                nick.setVisibility(View.VISIBLE);
            }else {
                nick.setVisibility(View.GONE);
            }

            time.setText(DateFormatter.formatSmart(message.getTimestamp()));
            avatar.setVisibility(View.GONE);

            if (onItemClickListener!=null){
                // The listener is captured at bind time; a listener set later
                // reaches only rows bound afterwards.
                linearLayoutComment.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        // The position is read at click time, so it reflects inserts and removals
                        // since binding; NO_POSITION means the row is being removed.
                        int pos = getAdapterPosition();
                        if (pos != RecyclerView.NO_POSITION) {
                            onItemClickListener.onItemLongClick(view,pos);
                        }
                        // Returning true consumes the long press.
                        return true;
                    }
                });
            }
        }
    }
    @Override
    public int getItemViewType(int position) {
        if (direction){
            return 100;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=null;
        if (100==viewType){
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room,null);
        }else {
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_room_hortional,null);
        }

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof  Holder){
            Holder vh=(Holder)holder;
            vh.fillData(position);
        }
    }

    @Override
    public int getItemCount() {
        return messages!=null?messages.size():0;
    }

    @Override
    public long getItemId(int position) {
        // Returns -1 for an out-of-range position or a message without a body; otherwise it
        // returns the body's message_count.
        if (messages == null || position < 0 || position >= messages.size()) {
            return -1L;
        }
        MKIMNewMessage message = messages.get(position);
        if (message == null || message.getBody() == null) {
            return -1L;
        }
        return message.getBody().getMessage_count();
    }

    public void setMessages(List<MKIMNewMessage> messages) {
        // A null list is ignored and the current one kept.
        if (messages==null){
            return;
        }
        this.messages = messages;
        notifyDataSetChanged();
    }

    public void setDirection(boolean direction) {
        this.direction = direction;
        if (orication_current!=direction){
            updateLayout=true;

        }
        orication_current=direction;
        notifyDataSetChanged();
    }

    public List<MKIMNewMessage> getMessages() {
        return messages;
    }

    public void append(MKIMNewMessage message){
        // maxItems 0 means no trimming.
        append(message, 0);
    }

    /**
     * @param maxItems 缓存上限，超出时从列表头部裁剪；<=0 表示不裁剪
     */
    public void append(MKIMNewMessage message, int maxItems){
        if (message==null){
            return;
        }
        if (messages!=null){
            // Trimming before the add keeps the size within maxItems afterwards: with 50 items and
            // maxItems 50, one head item is removed, the new one is added, and an insert at 49 is
            // notified.
            trimHeadBeforeAppend(1, maxItems);
            messages.add(message);
        }else {
            messages=new ArrayList<>();
            messages.add(message);
        }
        // The new item is always last, at index size - 1.
        notifyItemRangeInserted(messages.size() - 1, 1);
    }

    public void appendList(List<MKIMNewMessage> messageList){
        if (messageList==null||messageList.size()==0){
            return;
        }
        if (messages==null){
            messages=new ArrayList<>();
        }
        messages.addAll(messageList);
        // Unlike the capped appends, this neither trims nor notifies precisely; it rebinds
        // everything.
        notifyDataSetChanged();
    }

    /** 追加到底部，只通知新增的 item */
    public void appendListWithInsertAnimation(List<MKIMNewMessage> messageList) {
        appendListWithInsertAnimation(messageList, 0);
    }

    /**
     * @param maxItems 缓存上限，超出时从列表头部裁剪，总条数 ≤ maxItems；<=0 表示不裁剪
     */
    public void appendListWithInsertAnimation(List<MKIMNewMessage> messageList, int maxItems) {
        if (messageList == null || messageList.size() == 0) {
            return;
        }
        if (messages == null) {
            messages = new ArrayList<>();
        }
        // A batch larger than the cap alone keeps only its last maxItems: with maxItems 50 and a
        // batch of 70, items 20 to 69 survive, and the trim below then clears every existing
        // entry.
        if (maxItems > 0 && messageList.size() > maxItems) {
            messageList = new ArrayList<>(
                messageList.subList(messageList.size() - maxItems, messageList.size()));
        }
        // Example: 40 existing, a batch of 20, maxItems 50 gives overflow 10, so 10 head items go,
        // insertStart is 30, and 30 to 49 are announced as inserted.
        trimHeadBeforeAppend(messageList.size(), maxItems);
        int insertStart = messages.size();
        messages.addAll(messageList);
        notifyItemRangeInserted(insertStart, messageList.size());
    }

    private void trimHeadBeforeAppend(int appendCount, int maxItems) {
        if (messages == null || maxItems <= 0) {
            return;
        }
        int overflow = messages.size() + appendCount - maxItems;
        if (overflow <= 0) {
            return;
        }
        // Capping at the current size keeps the subList range valid.
        int removeCount = Math.min(overflow, messages.size());
        messages.subList(0, removeCount).clear();
        // The removal is announced before the caller's insert notification, so RecyclerView's
        // positions match the list at each step.
        notifyItemRangeRemoved(0, removeCount);
    }

    /**
     * Set by insertTop to the size of the most recent prepended page.
     */
    public int currentSize=0;
    public int getCurrentSize(){
        // Returns 0 before any history page, 1 if the last page was shorter than the page size,
        // otherwise its size: a page of 30 gives 1 and a page of 50 gives 50.
        if (currentSize==0||messages.size()==0){
            return 0;
        }
        return currentSize<CHAT_HISTORY_PAGE_SIZE?1:currentSize;
    }

    public int getOffSet(){
        if (messages==null||messages.size()==0){
            return 0;
        }
        // Unlike getCurrentSize, this compares the total list size: fewer than 50 messages in all
        // gives 1, otherwise the size of the last page.
        return messages.size()<CHAT_HISTORY_PAGE_SIZE?1:currentSize;
    }
    public void insertTop( List<MKIMNewMessage> messageList){
        if (messageList==null){
            return;
        }
        // Set even for an empty page, so getCurrentSize then returns 0.
        currentSize=messageList.size();
        if (messages==null){
            messages=new ArrayList<>();
        }
        // The page goes in ahead of the existing items, in the order given, and all rows rebind.
        messages.addAll(0,messageList);
        notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
         void onItemClick(View view, int position);
         void onItemLongClick(View view, int position);
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void removeMessageById(String messsageId) {
        if (messages == null || messsageId == null) {
            return;
        }

        // 遍历消息列表，找到并删除匹配的消息
        for (int i = 0; i < messages.size(); i++) {
            MKIMNewMessage message = messages.get(i);
            if (message != null && messsageId.equals(message.getId())) {
                messages.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }
}
