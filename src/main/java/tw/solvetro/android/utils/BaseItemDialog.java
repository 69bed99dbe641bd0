/*
 * Builds a single-choice alert dialog whose confirm button reports the chosen element to an
 * OnChoiceLintener. Each setSingleChoiceItems overload turns its input into labels and registers
 * three handlers. An item handler stores the tapped element in selectObj, the confirm button
 * passes selectObj to the listener, and the cancel button dismisses. Call one overload, then
 * create or show the dialog through the inherited builder methods.
 */
package tw.solvetro.android.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BaseItemDialog extends AlertDialog.Builder {

    private OnChoiceLintener listener;
    /**
     * Last tapped element, shared by all overloads; it stays null until a row is tapped, so
     * confirming with nothing picked sends no callback.
     */
    private Object selectObj;



    public BaseItemDialog(@NonNull Context context,OnChoiceLintener listener) {
        super(context);

        this.listener = listener;
    }

    public AlertDialog.Builder setSingleChoiceItems(Set<Integer> items, String proxy){
        // Labels follow the set's iteration order, and this list keeps that order, so a tapped
        // index maps back to the same element.
        List<Object> list = new ArrayList<>(items);
        String[] s = new String[list.size()];
        for (int i = 0; i < list.size(); i++)
        {
            // Each label is the number followed by proxy; e.g. 5 with proxy "x" gives "5x".
            s[i] = (int)list.get(i) + proxy;
        }
        // Checked index -1 opens the dialog with no row selected.
        setSingleChoiceItems(s, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                selectObj = list.get(i);
            }
        });
        setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The listener receives the Integer itself, not its label.
                if (listener != null && selectObj != null){
                    listener.onChoice(selectObj);
                }
            }
        });
        setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        return this;
    }

    public <T> AlertDialog.Builder setSingleChoiceItems(List<T> items, String proxy){

        // A null list becomes empty, giving a dialog with no rows.
        items = items == null ? new ArrayList<T>(): items;

        String[] strings = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // proxy names a field of each item, and that field's value becomes the item's label.
            strings[i] = getFieldValue(items.get(i), proxy);
        }

        // The anonymous listener needs an effectively final reference, and items was reassigned
        // above.
        final List<T> finalItems = items;
        setSingleChoiceItems(strings, -1,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                selectObj = finalItems.get(i);
            }
        });
        setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null && selectObj != null){
                    listener.onChoice(selectObj);
                }
            }
        });
        setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        return this;
    }

    public <T> AlertDialog.Builder setSingleChoiceItems(List<String> items){

        items = items == null ? new ArrayList<String>(): items;

        // The labels are the strings themselves, and the tapped string is what the listener
        // receives.
        final String[] strings = items.toArray(new String[items.size()]);
        setSingleChoiceItems(strings, -1,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                selectObj = strings[i];
            }
        });
        setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (listener != null && selectObj != null){
                    listener.onChoice(selectObj);
                }
            }
        });
        setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        return this;
    }

    /**
     * Reads the field named proxy by reflection; getDeclaredField searches only the item's own
     * class, not its superclasses. A null item, an empty proxy, or a missing or inaccessible field
     * gives an empty string. A field holding null gives the text "null".
     */
    private <T> String getFieldValue(T item,String proxy){

        String temp = "";
        try {

            if (item == null || TextUtils.isEmpty(proxy))
                return temp;

            Field field = item.getClass().getDeclaredField(proxy);
            if (field == null)return temp;
            field.setAccessible(true);
            Object obj = field.get(item);
            temp = obj != null ? obj.toString() : "null";
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }


        return temp;
    }



   public interface OnChoiceLintener{
        void onChoice(Object obj);
    }
}
