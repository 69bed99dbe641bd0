package zanim.constant;

import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

@Metadata(k = 1, mv = {1, 1, 10}, bv = {1, 0, 2}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\r\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000e\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000f\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0010\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011"}, d2 = {"Lcom/youzan/mobile/zanim/frontend/constant/IMConstants;", "", "()V", "ACTION_MARK_READ", "", "ACTION_REFRESH_MSG_LIST", "ACTION_SEND_MSG", "CHANNEL", "CONVERSATION_ENTITY", "CONVERSATION_ID", "CUSTOMER_TYPE", "DELIVERY_STATE", "FRAGMENT_TITLE", "MESSAGE_ENTITY", "NOTICE_TYPE", "REFRESH_MSG_LIST", "UNREAD", "library_release"})
public final class IMConstants {
    @NotNull()
    public static final java.lang.String ACTION_MARK_READ = "com.youzan.mobile.zanim.frontend.msglist.list.MessageListFragment.MarkRead";
    @NotNull()
    public static final java.lang.String ACTION_SEND_MSG = "com.youzan.mobile.zanim.frontend.msglist.list.MessageListFragment.SendMessage";
    @NotNull()
    public static final java.lang.String ACTION_REFRESH_MSG_LIST = "com.youzan.mobile.zanim.refreshMessageList";
    @NotNull()
    public static final java.lang.String NOTICE_TYPE = "notice_type";
    @NotNull()
    public static final java.lang.String FRAGMENT_TITLE = "fragment_title";
    @NotNull()
    public static final java.lang.String CUSTOMER_TYPE = "customer_type";
    @NotNull()
    public static final java.lang.String REFRESH_MSG_LIST = "refresh_msg_list";
    @NotNull()
    public static final java.lang.String CONVERSATION_ID = "conversationId";
    @NotNull()
    public static final java.lang.String CONVERSATION_ENTITY = "conversation_entity";
    @NotNull()
    public static final java.lang.String MESSAGE_ENTITY = "message_entity";
    @NotNull()
    public static final java.lang.String DELIVERY_STATE = "delivery_state";
    @NotNull()
    public static final java.lang.String CHANNEL = "channel";
    @NotNull()
    public static final java.lang.String UNREAD = "unread";
    public static final IMConstants INSTANCE = new IMConstants();
    
    private IMConstants() {
        super();
    }
}
