/*
 * Concrete binding that turns the three variables into view state for one item. Each setter, and
 * each observed change, ORs a bit into mDirtyFlags and requests a rebind; executeBindings later
 * takes and clears those bits in one locked step and updates only the views whose inputs changed.
 * The item counts as selected when its speed value equals the current value of the transform
 * line's selectedIndex observable; selection enlarges the arrow and text and recolours the text.
 * Because each item listens to selectedIndex, a change there restyles every item bound to that
 * line.
 */
package com.nd.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.nd.truck.R;
import com.nd.truck.widget.SpeedTransformLine;

public class ItemSpeedTransformBindingImpl extends ItemSpeedTransformBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        // Views with no binding expression are found by id; the numbers are their slots in the
        // bindings array, after slots 0 to 2, which hold the root, text and arrow views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_item_ll, 3);
        sViewsWithIds.put(R.id.id_speed_line_left, 4);
        sViewsWithIds.put(R.id.id_speed_line_right, 5);
    }

    /**
     * Pending-change bits: 0x1 selectedIndex changed, 0x2 transformLine, 0x4 speedValue, 0x8 text,
     * 0x10 full refresh. It is read and written only under synchronized(this) and starts at -1
     * until the constructor's invalidateAll sets 0x10.
     */
    public long mDirtyFlags = -1L;

    public ItemSpeedTransformBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemSpeedTransformBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is rootLayout, 1 speedText, 2 arrowImage, 3 leftLayout, 4 and 5 the dividers; the
        // 1 reserves one observable slot, used for selectedIndex.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[2]
                , (View) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[1]
        );
        // Clears tags that were only needed to find these views during mapBindings.
        this.rootLayout.setTag(null);
        this.arrowImage.setTag(null);
        this.speedText.setTag(null);

        setRootTag(root);
        // Marks everything dirty so the first executeBindings styles and fills the views even if
        // no variable is ever set.
        invalidateAll();
    }

    @Override
    public void setTransformLine(@Nullable SpeedTransformLine transformLine) {
        this.transformLine = transformLine;
        synchronized (this) {
            // Bit 0x2 is inside the 0x17 mask, so a new line re-registers the listener and
            // restyles the item.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSpeedValue(@Nullable Integer speedValue) {
        this.speedValue = speedValue;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, the line's selectedIndex; any other slot
        // returns false, which requests no rebind.
        switch (localFieldId) {
            case 0:
                return onLineStateChange(
                        (ObservableField<Integer>) object, fieldId);
        }
        return false;
    }

    public final boolean onLineStateChange(ObservableField<Integer> lineState, int fieldId) {
        switch (fieldId) {
            // ObservableField.set notifies with field id 0, so each change of the selected index
            // sets bit 0x1, and returning true asks for a rebind.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter that runs during binding marks fresh
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpeedTransformLine transformLine = this.transformLine;
        Integer speedValue = this.speedValue;
        String text = this.text;

        Integer transformLineGetIndex0 = null;
        ObservableField<Integer> transformLineSelectedIndex = null;
        float transformLineIsSelectedTextScale = 0.0f;

        int transformLineIsSelectedTextColor = 0;
        boolean transformLineIsSelected = false;
        float transformLineIsSelectedArrowScale = 0.0f;
        // 0x17 covers selectedIndex, transformLine, speedValue and full refresh; a text-only
        // change (0x8) skips this styling block.
        if ((dirtyFlags & 0x17L) != 0) {

            if (transformLine != null) {
                transformLineSelectedIndex = transformLine.selectedIndex;
            }
            // Registering in slot 0 moves the listener from any previous selectedIndex to this
            // one; with a null line it removes the listener, so an old line no longer triggers
            // rebinds.
            updateRegistration(0, transformLineSelectedIndex);

            if (transformLineSelectedIndex != null) {
                transformLineGetIndex0 = transformLineSelectedIndex.get();
            }

            // compares the Integer values
            transformLineIsSelected = (speedValue == null ? transformLineGetIndex0 == null : speedValue.equals(transformLineGetIndex0));
            if ((dirtyFlags & 0x17L) != 0) {
                if (transformLineIsSelected) {
                    dirtyFlags |= 0x40L | 0x100L | 0x400L;
                } else {
                    dirtyFlags |= 0x20L | 0x80L | 0x200L;
                }
            }

            // Example: speedValue 60 with selectedIndex holding 60 means selected, giving text
            // scale 1.3, arrow scale 2.0 and the accent orange colour; speedValue 40 gives 1.0,
            // 1.0 and the normal text colour. Two nulls also count as selected.
            transformLineIsSelectedTextScale = transformLineIsSelected ? 1.3f : 1.0f;
            transformLineIsSelectedArrowScale = transformLineIsSelected ? 2.0f : 1.0f;
            transformLineIsSelectedTextColor = transformLineIsSelected ?
                    getColorFromResource(speedText, R.color.color_accent_orange) : getColorFromResource(speedText, R.color.color_text_normal);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // setScaleX and setScaleY exist from API 11, so older builds keep the default scale
            // but still get the colour.
            if (getBuildSdkInt() >= 11) {

                this.arrowImage.setScaleX(transformLineIsSelectedArrowScale);
                this.arrowImage.setScaleY(transformLineIsSelectedArrowScale);
                this.speedText.setScaleX(transformLineIsSelectedTextScale);
                this.speedText.setScaleY(transformLineIsSelectedTextScale);
            }
            this.speedText.setTextColor(transformLineIsSelectedTextColor);
        }
        // 0x18 is text or full refresh, so the label is written only when text changes or after
        // invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.speedText, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial full-refresh bit, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because every view update checks a mask that includes
            // 0x10, so that bit alone refreshes everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller can tell the variable is not part of this layout;
        // the ids match those each setter passes to notifyPropertyChanged.
        if (4 == variableId) {
            setTransformLine((SpeedTransformLine) variable);
        } else if (1 == variableId) {
            setSpeedValue((Integer) variable);
        } else if (5 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
