package app.util;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 10}, bv = {1, 0, 2}, d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\b\u0010\u0007\u001a\u00020\bH\u0016R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\t", d2 = {"Lcom/youzan/mobile/zanim/util/MessengerWrapper;", "Landroid/os/IInterface;", "messenger", "Landroid/os/Messenger;", "(Landroid/os/Messenger;)V", "getMessenger", "()Landroid/os/Messenger;", "asBinder", "Landroid/os/IBinder;", "library_release"})
public final class MessengerWrapper implements IInterface {
    @NotNull
    private final Messenger messenger;

    @NotNull
    public final Messenger getMessenger() {
        return this.messenger;
    }

    @Override
    @NotNull
    public IBinder asBinder() {
        IBinder binder = this.messenger.getBinder();
        Intrinsics.checkExpressionValueIsNotNull(binder, "messenger.binder");
        return binder;
    }

    public MessengerWrapper(@NotNull Messenger messenger) {
        Intrinsics.checkParameterIsNotNull(messenger, "messenger");
        this.messenger = messenger;
    }
}
