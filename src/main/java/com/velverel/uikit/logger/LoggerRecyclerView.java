/*
 * A RecyclerView that shows a rolling on-screen log of at most ten messages, each drawn with a
 * background chosen by its level. The public error, warn and info methods forward to the inner
 * adapter. The adapter wraps the message in a LogEntry, drops the oldest entry when ten are held,
 * appends the new one, scrolls to it and redraws the list. The entries list, inflater and item
 * offset belong to the outer view and are shared by the adapter, view holders and spacing
 * decoration. Each constructor runs init.
 */
package com.velverel.uikit.logger;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.agora.uikit.logger.R;

import java.util.ArrayList;
import java.util.List;

public class LoggerRecyclerView extends RecyclerView {

    public class LoggerAdapter extends RecyclerView.Adapter<LoggerRecyclerView.LogViewHolder> {
        /**
         * 添加一条日志，滚动到最后一条并刷新列表。
         */
        private void addEntry(LoggerRecyclerView.LogLevel logLevel, String msg) {
            LoggerRecyclerView.LogEntry newEntry = new LoggerRecyclerView.LogEntry(logLevel, msg);
            //如果达到上限10条日志，则清除头部日志
            if (entries.size() == 10) {
                // The size is checked before every add and one entry is added each time, so the
                // list never grows past ten. With ten held, removing index 0 and then appending
                // keeps the count at ten.
                entries.remove(0);
            }
            entries.add(newEntry);
            // After the add the newest entry sits at size minus one; with ten entries that is
            // position 9.
            LoggerRecyclerView.this.scrollToPosition(entries.size() - 1);
            // A full data-set change rebinds every visible row, rather than reporting the single
            // insert and removal.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }

        @Override
        public LoggerRecyclerView.LogViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
            //找到对应到 log_item_layout.xml 文件，并且为其创建一个 holder。
            View logItemView = inflater.inflate(R.layout.log_item_layout, viewGroup, false);
            // Inflates against the parent without attaching, because RecyclerView attaches rows
            // itself. RecyclerView passes a view type as the int argument; it goes unused because
            // every row shares one layout.
            return new LoggerRecyclerView.LogViewHolder(logItemView);
        }

        @Override
        public void onBindViewHolder(LoggerRecyclerView.LogViewHolder logViewHolder, int position) {
            logViewHolder.bind(entries.get(position));
        }

        /**
         * These three methods only tag the message with a level. The outer view's methods of the
         * same names call them.
         */
        public void error(String msg) {
            addEntry(LoggerRecyclerView.LogLevel.ERROR, msg);
        }

        public void info(String msg) {
            addEntry(LoggerRecyclerView.LogLevel.INFO, msg);
        }

        public void warn(String msg) {
            addEntry(LoggerRecyclerView.LogLevel.WARN, msg);
        }
    }

    private class LogSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            //每条日志上下各留出间距
            outRect.top = itemOffset;
            // itemOffset is read on each layout pass. With an offset of 4 pixels, adjacent rows
            // sit 8 pixels apart, and the first and last rows keep 4 pixels at their outer edge.
            outRect.bottom = itemOffset;
        }
    }

    private class LogViewHolder extends RecyclerView.ViewHolder {
        LinearLayout background;
        TextView text;

        LogViewHolder(View itemView) {
            super(itemView);
            //就是通过 id 把 layout 中的名为 log_back 的控件转化成 LinearLayout 类。
            background = (LinearLayout) itemView.findViewById(R.id.log_back);
            text = (TextView) itemView.findViewById(R.id.log_text);
        }

        void bind(LoggerRecyclerView.LogEntry entry) {
            int backgroundResId = -1;
            // The level decides only the row's background drawable; the message text is shown
            // unchanged.
            switch (entry.level) {
                case ERROR:
                    backgroundResId = R.drawable.log_back_error;
                    break;
                case WARN:
                    backgroundResId = R.drawable.log_back_warn;
                    break;
                case INFO:
                    backgroundResId = R.drawable.log_back_info;
                    break;
                default:
            }
            background.setBackgroundResource(backgroundResId);
            text.setText(entry.message);
        }
    }

    enum LogLevel {
        ERROR,
        WARN,
        INFO
    }

    /**
     * Both fields are set only in the constructor and read in bind.
     */
    public static class LogEntry {
        LoggerRecyclerView.LogLevel level;
        String message;

        LogEntry(LoggerRecyclerView.LogLevel level, String message) {
            this.level = level;
            this.message = message;
        }
    }

    /**
     * 为 RecyclerView 设置 adapter ，即当前 LoggerAdapter，
     * 用于展示数据，以及负责处理数据的相关逻辑
     */
    private LoggerRecyclerView.LoggerAdapter adapter = new LoggerRecyclerView.LoggerAdapter();

    /**
     * 日志分隔控件
     */
    private LoggerRecyclerView.LogSpacingDecoration spacingDecoration = new LoggerRecyclerView.LogSpacingDecoration();

    /**
     * 将日志信息封装转为实体类存入list集合中
     * 只是将 String 类型参数封装了一层之后转成一个类型 LogEntry，
     * 最终通过 LoggerAdapter 中的 entries.add(newEntry)，添加到 List 容器中
     */
    private List<LoggerRecyclerView.LogEntry> entries = new ArrayList<>();

    /**
     * Set in init from the view's context. onCreateViewHolder uses it, so init must run before any
     * row is created.
     */
    private LayoutInflater inflater;

    /**
     * 日志间隔
     */
    private int itemOffset = 0;

    public void warn(String msg) {
        adapter.warn(msg);
    }

    /**
     * 根据设备密度配置日志偏移
     */
    private int getItemOffset(Context context) {
        // getDimension returns pixels for the current screen density, and the cast truncates
        // toward zero, so 7.5 becomes 7.
        return (int) context.getResources().getDimension(R.dimen.log_item_offset);
    }

    private void setLayout(final Context context) {
        LinearLayoutManager layout = new LinearLayoutManager(context);
        // LinearLayout.VERTICAL has the same value as LinearLayoutManager.VERTICAL, so rows stack
        // top to bottom.
        layout.setOrientation(LinearLayout.VERTICAL);
        setLayoutManager(layout);
        //为 RecyclerView 设置间隔
        addItemDecoration(spacingDecoration);
        // Assigning this after the decoration is added causes no problem, because offsets are
        // queried on later layout passes.
        itemOffset = getItemOffset(context);
    }

    /**
     * RecyclerView的所有初始化工作，
     * 在构造函数里调用
     */
    private void init(Context context) {
        // Field initializers have already run before the constructor body calls init, so the
        // adapter and decoration exist by this point.
        inflater = LayoutInflater.from(context);
        //给 RecyclerView 设置 adapter
        setAdapter(adapter);
        //给 RecyclerView 设置布局
        setLayout(context);
    }

    public LoggerRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public LoggerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoggerRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Narrows the return type to LoggerAdapter, so callers can reach error, info and warn without
     * a cast.
     */
    @Override
    public LoggerRecyclerView.LoggerAdapter getAdapter() {
        return adapter;
    }

    public void info(String msg) {
        adapter.info(msg);
    }

    public void error(String msg) {
        adapter.error(msg);
    }
}
