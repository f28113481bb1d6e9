/*
 * Abstract ViewDataBinding base for a layout with a list, a message field, a send button and a
 * progress area. It keeps no view fields and declares no variables.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatInputBinding extends ViewDataBinding {
    protected ChatInputBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout waitingLayout, ProgressBar progressBar, AppCompatEditText messageInput, ImageButton sendButton, RecyclerView chatList, AppCompatTextView statusView) {
        // Only the binding component, root view and local field count reach ViewDataBinding. The
        // view arguments are accepted but not stored, so callers reach those views through the
        // root.
        super(bindingComponent, root, localFieldCount);
    }
}
