/*
 * Defines a protobuf lite message that holds nine repeated lists of NamedItemList messages, one
 * list per field number. getSerializedSize() and writeTo() walk the lists in field order, and the
 * MERGE_FROM_STREAM case of dynamicMethod reads each tag back into the matching list. VISIT merges
 * lists from another instance, and MAKE_IMMUTABLE freezes all nine. A single DEFAULT_INSTANCE,
 * frozen in the static block, is returned by getDefaultInstance() and is the base for both the
 * parser and the Builder, so it must exist before either is used.
 */
package com.tapsdk.tapad.model.entities;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import java.io.IOException;
import java.util.List;

/**
 * Each of the nine list fields uses field numbers 1 to 9 in order. Adding a field means touching
 * getSerializedSize(), writeTo(), the VISIT case, the parse switch and MAKE_IMMUTABLE, with the same number in each.
 */
public final class EntryBatch extends GeneratedMessageLite<EntryBatch, EntryBatch.Builder> implements MessageLiteOrBuilder {

    /**
     * Field 1, read under tag 10 (1*8+2). It starts as the shared empty list from
     * emptyProtobufList() and is only swapped for a mutable copy when parsing first adds to it.
     */
    private Internal.ProtobufList<NamedItemList> landingHeaders_ = emptyProtobufList();

    /**
     * Returns the field itself, so the caller sees whatever the parse loop has added and gets a
     * frozen list once MAKE_IMMUTABLE has run; on the default instance it is the empty list.
     */
    public List<NamedItemList> getLandingHeaders() {
        return landingHeaders_;
    }

    /**
     * Field 2, read under tag 18 (2*8+2).
     */
    private Internal.ProtobufList<NamedItemList> viewMonitorHeaders_ = emptyProtobufList();

    public List<NamedItemList> getViewMonitorHeaders() {
        return viewMonitorHeaders_;
    }

    /**
     * Field 3, read under tag 26 (3*8+2).
     */
    private Internal.ProtobufList<NamedItemList> clickMonitorHeaders_ = emptyProtobufList();

    public List<NamedItemList> getClickMonitorHeaders() {
        return clickMonitorHeaders_;
    }

    /**
     * Field 4, read under tag 34 (4*8+2).
     */
    private Internal.ProtobufList<NamedItemList> openDeepLinkMonitorHeaders_ = emptyProtobufList();

    public List<NamedItemList> getOpenDeepLinkMonitorHeaders() {
        return openDeepLinkMonitorHeaders_;
    }

    /**
     * Field 5, read under tag 42 (5*8+2).
     */
    private Internal.ProtobufList<NamedItemList> downloadStartMonitorHeaders_ = emptyProtobufList();

    public List<NamedItemList> getDownloadStartMonitorHeaders() {
        return downloadStartMonitorHeaders_;
    }

    /**
     * Field 6, read under tag 50 (6*8+2).
     */
    private Internal.ProtobufList<NamedItemList> downloadFinishMonitorHeaders_ = emptyProtobufList();

    public List<NamedItemList> getDownloadFinishMonitorHeaders() {
        return downloadFinishMonitorHeaders_;
    }

    /**
     * Field 7, read under tag 58 (7*8+2).
     */
    private Internal.ProtobufList<NamedItemList> installStartMonitorHeaders_ = emptyProtobufList();

    public List<NamedItemList> getInstallStartMonitorHeaders() {
        return installStartMonitorHeaders_;
    }

    /**
     * Field 8, read under tag 66 (8*8+2).
     */
    private Internal.ProtobufList<NamedItemList> installedMonitorHeaders_ = emptyProtobufList();

    public List<NamedItemList> getInstalledMonitorHeaders() {
        return installedMonitorHeaders_;
    }

    /**
     * Field 9, read under tag 74 (9*8+2), the highest tag the parse switch handles.
     */
    private Internal.ProtobufList<NamedItemList> videoViewMonitorHeaders_ = emptyProtobufList();

    public List<NamedItemList> getVideoViewMonitorHeaders() {
        return videoViewMonitorHeaders_;
    }

    /**
     * Instances are created only by the static block and the NEW_MUTABLE_INSTANCE case, so every
     * one starts with nine empty lists.
     */
    private EntryBatch() {}

    /**
     * Declares no setters of its own, so its behavior comes from GeneratedMessageLite.Builder
     * working on a copy based on DEFAULT_INSTANCE.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<EntryBatch, EntryBatch.Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }

    @Override
    public int getSerializedSize() {
        // memoizedSerializedSize holds the cached size, with -1 meaning not yet computed. Nothing here resets memoizedSerializedSize, so the
        // lists must not change after the first call or the cached total goes stale.
        int size = memoizedSerializedSize;
        // A cached value is returned at once, so the loops below run at most once per instance.
        if (size != -1) return size;

        // An instance with all lists empty sums to 0 bytes. One element in landingHeaders_ whose
        // own size is 5 adds 1 tag byte, 1 length byte and 5 body bytes, for 7.
        size = 0;
        for (int i = 0; i < landingHeaders_.size(); i++) {
            // Each element is sized separately under field number 1, matching what writeTo() writes for
            // landingHeaders_.
            size += CodedOutputStream.computeMessageSize(1, landingHeaders_.get(i));
        }
        for (int i = 0; i < viewMonitorHeaders_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, viewMonitorHeaders_.get(i));
        }
        for (int i = 0; i < clickMonitorHeaders_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, clickMonitorHeaders_.get(i));
        }
        for (int i = 0; i < openDeepLinkMonitorHeaders_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, openDeepLinkMonitorHeaders_.get(i));
        }
        for (int i = 0; i < downloadStartMonitorHeaders_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, downloadStartMonitorHeaders_.get(i));
        }
        for (int i = 0; i < downloadFinishMonitorHeaders_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, downloadFinishMonitorHeaders_.get(i));
        }
        for (int i = 0; i < installStartMonitorHeaders_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, installStartMonitorHeaders_.get(i));
        }
        for (int i = 0; i < installedMonitorHeaders_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(8, installedMonitorHeaders_.get(i));
        }
        for (int i = 0; i < videoViewMonitorHeaders_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(9, videoViewMonitorHeaders_.get(i));
        }
        // Storing the total here is what makes the early return above take effect on the next
        // call.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The write order (fields 1 to 9, elements in list order) should match the field numbers
        // summed in getSerializedSize().
        for (int i = 0; i < landingHeaders_.size(); i++) {
            // writeMessage emits the tag (10 for field 1), then the element's length, then its
            // bytes, so an element appears once per list entry, duplicates included.
            output.writeMessage(1, landingHeaders_.get(i));
        }
        for (int i = 0; i < viewMonitorHeaders_.size(); i++) {
            output.writeMessage(2, viewMonitorHeaders_.get(i));
        }
        for (int i = 0; i < clickMonitorHeaders_.size(); i++) {
            output.writeMessage(3, clickMonitorHeaders_.get(i));
        }
        for (int i = 0; i < openDeepLinkMonitorHeaders_.size(); i++) {
            output.writeMessage(4, openDeepLinkMonitorHeaders_.get(i));
        }
        for (int i = 0; i < downloadStartMonitorHeaders_.size(); i++) {
            output.writeMessage(5, downloadStartMonitorHeaders_.get(i));
        }
        for (int i = 0; i < downloadFinishMonitorHeaders_.size(); i++) {
            output.writeMessage(6, downloadFinishMonitorHeaders_.get(i));
        }
        for (int i = 0; i < installStartMonitorHeaders_.size(); i++) {
            output.writeMessage(7, installStartMonitorHeaders_.get(i));
        }
        for (int i = 0; i < installedMonitorHeaders_.size(); i++) {
            output.writeMessage(8, installedMonitorHeaders_.get(i));
        }
        for (int i = 0; i < videoViewMonitorHeaders_.size(); i++) {
            output.writeMessage(9, videoViewMonitorHeaders_.get(i));
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        // Each MethodToInvoke value that GeneratedMessageLite passes in is handled by one case.
        // arg0 and arg1 mean different things per case, such as a visitor and another instance, or
        // an input stream and a registry.
        switch (method) {
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case VISIT: {
                // The visitor decides how two lists combine. Every one of the nine lists is
                // reassigned from its result, so a list left out here would never be merged or
                // copied.
                Visitor visitor = (Visitor) arg0;
                EntryBatch other = (EntryBatch) arg1;

                landingHeaders_ = visitor.visitList(landingHeaders_, other.landingHeaders_);
                viewMonitorHeaders_ = visitor.visitList(viewMonitorHeaders_, other.viewMonitorHeaders_);
                clickMonitorHeaders_ = visitor.visitList(clickMonitorHeaders_, other.clickMonitorHeaders_);
                openDeepLinkMonitorHeaders_ = visitor.visitList(openDeepLinkMonitorHeaders_, other.openDeepLinkMonitorHeaders_);
                downloadStartMonitorHeaders_ = visitor.visitList(downloadStartMonitorHeaders_, other.downloadStartMonitorHeaders_);
                downloadFinishMonitorHeaders_ = visitor.visitList(downloadFinishMonitorHeaders_, other.downloadFinishMonitorHeaders_);
                installStartMonitorHeaders_ = visitor.visitList(installStartMonitorHeaders_, other.installStartMonitorHeaders_);
                installedMonitorHeaders_ = visitor.visitList(installedMonitorHeaders_, other.installedMonitorHeaders_);
                videoViewMonitorHeaders_ = visitor.visitList(videoViewMonitorHeaders_, other.videoViewMonitorHeaders_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                // The loop runs until readTag reports the end of the input with 0, or until
                // skipField returns false.
                boolean done = false;

                while (!done) {
                    try {
                        // readTag returns 0 when the input is exhausted, which the case 0 branch
                        // turns into a normal end of parsing.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            default: {
                                // Tags not listed below go to input.skipField(tag). When it returns false,
                                // reading stops as if the message had ended.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                            }
                            // Each case is the field number shifted left by 3 with 2 added. For
                            // example 1*8+2 = 10, 2*8+2 = 18, up to 9*8+2 = 74 for videoViewMonitorHeaders_.
                            case 10: {
                                // Fields start as the shared value from emptyProtobufList(). Whenever isModifiable()
                                // reports false, the list is replaced through GeneratedMessageLite.mutableCopy before
                                // anything is added to it.
                                if (!landingHeaders_.isModifiable()) {
                                    landingHeaders_ = mutableCopy(landingHeaders_);
                                }
                                // readMessage reads one length-delimited NamedItemList with the
                                // given parser. Repeated tag 10 entries append in stream order, so
                                // the list keeps duplicates and the order they were sent in.
                                landingHeaders_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 18: {
                                if (!viewMonitorHeaders_.isModifiable()) {
                                    viewMonitorHeaders_ = mutableCopy(viewMonitorHeaders_);
                                }
                                viewMonitorHeaders_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 26: {
                                if (!clickMonitorHeaders_.isModifiable()) {
                                    clickMonitorHeaders_ = mutableCopy(clickMonitorHeaders_);
                                }
                                clickMonitorHeaders_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 34: {
                                if (!openDeepLinkMonitorHeaders_.isModifiable()) {
                                    openDeepLinkMonitorHeaders_ = mutableCopy(openDeepLinkMonitorHeaders_);
                                }
                                openDeepLinkMonitorHeaders_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 42: {
                                if (!downloadStartMonitorHeaders_.isModifiable()) {
                                    downloadStartMonitorHeaders_ = mutableCopy(downloadStartMonitorHeaders_);
                                }
                                downloadStartMonitorHeaders_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 50: {
                                if (!downloadFinishMonitorHeaders_.isModifiable()) {
                                    downloadFinishMonitorHeaders_ = mutableCopy(downloadFinishMonitorHeaders_);
                                }
                                downloadFinishMonitorHeaders_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 58: {
                                if (!installStartMonitorHeaders_.isModifiable()) {
                                    installStartMonitorHeaders_ = mutableCopy(installStartMonitorHeaders_);
                                }
                                installStartMonitorHeaders_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 66: {
                                if (!installedMonitorHeaders_.isModifiable()) {
                                    installedMonitorHeaders_ = mutableCopy(installedMonitorHeaders_);
                                }
                                installedMonitorHeaders_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 74: {
                                if (!videoViewMonitorHeaders_.isModifiable()) {
                                    videoViewMonitorHeaders_ = mutableCopy(videoViewMonitorHeaders_);
                                }
                                videoViewMonitorHeaders_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Both failure paths come out as RuntimeException. An IOException is first
                        // turned into an InvalidProtocolBufferException carrying its message, so callers handle one kind
                        // of error.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        // setUnfinishedMessage(this) attaches the partly filled instance, so the
                        // lists read before the failure stay reachable from the exception.
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // The parsed data stays in this instance, which the loop changed in place. The
                // returned DEFAULT_INSTANCE carries none of it.
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking.
                if (PARSER == null) {
                    // Locking on the class object means two threads that both see PARSER as null
                    // still create only one parser.
                    synchronized (EntryBatch.class) {
                        if (PARSER == null) {
                            // The parser is built from DEFAULT_INSTANCE, the same frozen instance
                            // the static block prepares.
                            PARSER = new DefaultInstanceBasedParser<EntryBatch>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            // After this runs, the isModifiable() check in the parse loop fails for every list, so
            // any later add first goes through mutableCopy instead of touching the frozen list.
            case MAKE_IMMUTABLE: {
                landingHeaders_.makeImmutable();
                viewMonitorHeaders_.makeImmutable();
                clickMonitorHeaders_.makeImmutable();
                openDeepLinkMonitorHeaders_.makeImmutable();
                downloadStartMonitorHeaders_.makeImmutable();
                downloadFinishMonitorHeaders_.makeImmutable();
                installStartMonitorHeaders_.makeImmutable();
                installedMonitorHeaders_.makeImmutable();
                videoViewMonitorHeaders_.makeImmutable();
                return null;
            }
            // Each call yields a fresh Builder based on DEFAULT_INSTANCE.
            case NEW_BUILDER: {
                return new EntryBatch.Builder();
            }
            // This case hands back DEFAULT_INSTANCE, the same object the GET_DEFAULT_INSTANCE case
            // returns.
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case NEW_MUTABLE_INSTANCE: {
                // The new instance has the nine shared empty lists, which the parse loop replaces
                // one by one as tags arrive.
                return new EntryBatch();
            }
        }
        // Any MethodToInvoke value without a case above ends here.
        throw new UnsupportedOperationException();
    }


    /**
     * The single default instance is shared by getDefaultInstance(), the GET_DEFAULT_INSTANCE
     * case, the parser and every Builder.
     */
    private static final EntryBatch DEFAULT_INSTANCE;

    static {
        // The assignment happens in the static block, so DEFAULT_INSTANCE is set before any
        // Builder constructor or parser can read it.
        DEFAULT_INSTANCE = new EntryBatch();
        // Freezing the lists means nothing that reaches the shared instance can add to them in
        // place, and any parse path has to copy first.
        DEFAULT_INSTANCE.makeImmutable();
    }

    /**
     * Returns the frozen empty instance. Its lists all report size 0 and its serialized size is 0.
     */
    public static EntryBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile lets a thread that reads PARSER outside the lock in GET_PARSER see a fully built
     * parser. It stays null until the first GET_PARSER request.
     */
    private static volatile Parser<EntryBatch> PARSER;

    /**
     * The first call reaches the GET_PARSER case, which creates PARSER lazily. Later calls get the
     * same object.
     */
    public static Parser<EntryBatch> parser() {
        // This goes through DEFAULT_INSTANCE.getParserForType() instead of reading PARSER directly.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
