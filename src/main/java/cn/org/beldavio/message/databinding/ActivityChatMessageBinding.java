/*
 * Ties the chat-thread layout's six views with ids to fields. Nothing in the layout is bound to
 * data, so executeBindings only clears the dirty flags. The static block fills viewsWithIds with
 * slots 1 to 6 before any instance is built. The constructor reads each view from the slot with
 * the same number, slot 0 being the root.
 */
package cn.org.beldavio.message.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.org.beldavio.message.R;
import cn.org.beldavio.base.CustomTitleBar;
import com.colorfuline.library_swipetoloadlayout.SwipeRecyclerView;

/**
 * Binding for the activity_chat_message layout: title, the thread's messages in a pull-to-refresh list, the reply
 * field and the edit bar with select-all and delete. No variables.
 */
public class ActivityChatMessageBinding extends ViewDataBinding {
    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The field initializer runs before the static block at the end of the class, so the map is
     * filled before it is first read.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    public final CustomTitleBar customtitle;
    @NonNull
    public final TextView deletenum;
    @NonNull
    public final EditText etSend;
    @NonNull
    public final LinearLayout llBottomdelete;
    @NonNull
    public final SwipeRecyclerView recycle;
    @NonNull
    public final TextView selectall;
    @NonNull
    private final LinearLayout boundView0;
    /**
     * Starts with all bits set, and the constructor's invalidateAll then replaces that with 1.
     */
    private long dirtyFlags = -1L;

    public ActivityChatMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 slots: the root plus the six ids put in viewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.boundView0 = (LinearLayout)bindings[0];
        // Clears the binding tag on the root layout view so the app can use it.
        this.boundView0.setTag((Object)null);
        this.customtitle = (CustomTitleBar)bindings[1];
        this.recycle = (SwipeRecyclerView)bindings[2];
        this.etSend = (EditText)bindings[3];
        this.llBottomdelete = (LinearLayout)bindings[4];
        this.selectall = (TextView)bindings[5];
        this.deletenum = (TextView)bindings[6];
        this.setRootTag(root);
        // Schedules one bind pass; it does no view work and only resets the flags.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between invalidateAll and the next executeBindings.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a bind does here, since no view takes a bound value.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so nothing marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @NonNull
    public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding from the tag on its root.
        return (ActivityChatMessageBinding)DataBindingUtil.inflate(inflater, cn.org.beldavio.launcher.R.layout.activity_chat_message, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root tag.
        return bind(inflater.inflate(cn.org.beldavio.launcher.R.layout.activity_chat_message, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityChatMessageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatMessageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout throws rather than being read into the wrong slots.
        if(!"layout/activity_chat_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityChatMessageBinding(bindingComponent, view);
        }
    }

    static {
        // Slot numbers must match the casts in the constructor, for example slot 3 is cast to
        // EditText for etSend.
        viewsWithIds.put(R.id.customtitle, 1);
        viewsWithIds.put(R.id.recycle, 2);
        viewsWithIds.put(R.id.et_send, 3);
        viewsWithIds.put(R.id.ll_bottomdelete, 4);
        viewsWithIds.put(R.id.selectall, 5);
        viewsWithIds.put(R.id.deletenum, 6);
    }
}
