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

    private Internal.ProtobufList<NamedItemList> clickTracks_ = emptyProtobufList();

    /**
     * Returns the list held in the field, not a copy. Parsing can swap the field for another list,
     * so a reference taken earlier may not see later entries.
     */
    public List<NamedItemList> getClickTracks() {
        return clickTracks_;
    }

    private Internal.ProtobufList<NamedItemList> showTracks_ = emptyProtobufList();

    public List<NamedItemList> getShowTracks() {
        return showTracks_;
    }

    private Internal.ProtobufList<NamedItemList> closeTracks_ = emptyProtobufList();

    public List<NamedItemList> getCloseTracks() {
        return closeTracks_;
    }

    private Internal.ProtobufList<NamedItemList> skipTracks_ = emptyProtobufList();

    public List<NamedItemList> getSkipTracks() {
        return skipTracks_;
    }

    private Internal.ProtobufList<NamedItemList> downloadTracks_ = emptyProtobufList();

    public List<NamedItemList> getDownloadTracks() {
        return downloadTracks_;
    }

    private Internal.ProtobufList<NamedItemList> installTracks_ = emptyProtobufList();

    public List<NamedItemList> getInstallTracks() {
        return installTracks_;
    }

    private Internal.ProtobufList<NamedItemList> openTracks_ = emptyProtobufList();

    public List<NamedItemList> getOpenTracks() {
        return openTracks_;
    }

    private Internal.ProtobufList<NamedItemList> playTracks_ = emptyProtobufList();

    public List<NamedItemList> getPlayTracks() {
        return playTracks_;
    }

    private Internal.ProtobufList<NamedItemList> endTracks_ = emptyProtobufList();

    public List<NamedItemList> getEndTracks() {
        return endTracks_;
    }

    private EntryBatch() {}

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
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < clickTracks_.size(); i++) {
            // Each element is sized separately under field number 1, matching what writeTo() writes for
            // clickTracks_.
            size += CodedOutputStream.computeMessageSize(1, clickTracks_.get(i));
        }
        for (int i = 0; i < showTracks_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, showTracks_.get(i));
        }
        for (int i = 0; i < closeTracks_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, closeTracks_.get(i));
        }
        for (int i = 0; i < skipTracks_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(4, skipTracks_.get(i));
        }
        for (int i = 0; i < downloadTracks_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, downloadTracks_.get(i));
        }
        for (int i = 0; i < installTracks_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, installTracks_.get(i));
        }
        for (int i = 0; i < openTracks_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(7, openTracks_.get(i));
        }
        for (int i = 0; i < playTracks_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(8, playTracks_.get(i));
        }
        for (int i = 0; i < endTracks_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(9, endTracks_.get(i));
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // The write order (fields 1 to 9, elements in list order) should match the field numbers
        // summed in getSerializedSize().
        for (int i = 0; i < clickTracks_.size(); i++) {
            output.writeMessage(1, clickTracks_.get(i));
        }
        for (int i = 0; i < showTracks_.size(); i++) {
            output.writeMessage(2, showTracks_.get(i));
        }
        for (int i = 0; i < closeTracks_.size(); i++) {
            output.writeMessage(3, closeTracks_.get(i));
        }
        for (int i = 0; i < skipTracks_.size(); i++) {
            output.writeMessage(4, skipTracks_.get(i));
        }
        for (int i = 0; i < downloadTracks_.size(); i++) {
            output.writeMessage(5, downloadTracks_.get(i));
        }
        for (int i = 0; i < installTracks_.size(); i++) {
            output.writeMessage(6, installTracks_.get(i));
        }
        for (int i = 0; i < openTracks_.size(); i++) {
            output.writeMessage(7, openTracks_.get(i));
        }
        for (int i = 0; i < playTracks_.size(); i++) {
            output.writeMessage(8, playTracks_.get(i));
        }
        for (int i = 0; i < endTracks_.size(); i++) {
            output.writeMessage(9, endTracks_.get(i));
        }
    }

    @Override
    protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case VISIT: {
                Visitor visitor = (Visitor) arg0;
                EntryBatch other = (EntryBatch) arg1;

                clickTracks_ = visitor.visitList(clickTracks_, other.clickTracks_);
                showTracks_ = visitor.visitList(showTracks_, other.showTracks_);
                closeTracks_ = visitor.visitList(closeTracks_, other.closeTracks_);
                skipTracks_ = visitor.visitList(skipTracks_, other.skipTracks_);
                downloadTracks_ = visitor.visitList(downloadTracks_, other.downloadTracks_);
                installTracks_ = visitor.visitList(installTracks_, other.installTracks_);
                openTracks_ = visitor.visitList(openTracks_, other.openTracks_);
                playTracks_ = visitor.visitList(playTracks_, other.playTracks_);
                endTracks_ = visitor.visitList(endTracks_, other.endTracks_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;

                while (!done) {
                    try {
                        // A tag of 0 ends the message.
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
                            // example 1*8+2 = 10, 2*8+2 = 18, up to 9*8+2 = 74 for endTracks_.
                            case 10: {
                                // Fields start as the shared value from emptyProtobufList(). Whenever isModifiable()
                                // reports false, the list is replaced through GeneratedMessageLite.mutableCopy before
                                // anything is added to it.
                                if (!clickTracks_.isModifiable()) {
                                    clickTracks_ = mutableCopy(clickTracks_);
                                }
                                clickTracks_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 18: {
                                if (!showTracks_.isModifiable()) {
                                    showTracks_ = mutableCopy(showTracks_);
                                }
                                showTracks_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 26: {
                                if (!closeTracks_.isModifiable()) {
                                    closeTracks_ = mutableCopy(closeTracks_);
                                }
                                closeTracks_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 34: {
                                if (!skipTracks_.isModifiable()) {
                                    skipTracks_ = mutableCopy(skipTracks_);
                                }
                                skipTracks_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 42: {
                                if (!downloadTracks_.isModifiable()) {
                                    downloadTracks_ = mutableCopy(downloadTracks_);
                                }
                                downloadTracks_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 50: {
                                if (!installTracks_.isModifiable()) {
                                    installTracks_ = mutableCopy(installTracks_);
                                }
                                installTracks_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 58: {
                                if (!openTracks_.isModifiable()) {
                                    openTracks_ = mutableCopy(openTracks_);
                                }
                                openTracks_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 66: {
                                if (!playTracks_.isModifiable()) {
                                    playTracks_ = mutableCopy(playTracks_);
                                }
                                playTracks_.add(
                                        input.readMessage(NamedItemList.parser(), extensionRegistry));
                                break;
                            }
                            case 74: {
                                if (!endTracks_.isModifiable()) {
                                    endTracks_ = mutableCopy(endTracks_);
                                }
                                endTracks_.add(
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
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                // Double-checked locking.
                if (PARSER == null) {
                    synchronized (EntryBatch.class) {
                        if (PARSER == null) {
                            // Only one parser is ever built, and it is tied to DEFAULT_INSTANCE.
                            PARSER = new DefaultInstanceBasedParser<EntryBatch>(
                                    DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            }
            case MAKE_IMMUTABLE: {
                // All nine lists must be included here. A list left out would still accept changes
                // on an instance meant to be fixed.
                clickTracks_.makeImmutable();
                showTracks_.makeImmutable();
                closeTracks_.makeImmutable();
                skipTracks_.makeImmutable();
                downloadTracks_.makeImmutable();
                installTracks_.makeImmutable();
                openTracks_.makeImmutable();
                playTracks_.makeImmutable();
                endTracks_.makeImmutable();
                return null;
            }
            case NEW_BUILDER: {
                return new EntryBatch.Builder();
            }
            case IS_INITIALIZED: {
                return DEFAULT_INSTANCE;
            }
            case NEW_MUTABLE_INSTANCE: {
                return new EntryBatch();
            }
        }
        // Any method value not handled above fails rather than returning null.
        throw new UnsupportedOperationException();
    }


    private static final EntryBatch DEFAULT_INSTANCE;

    static {
        // DEFAULT_INSTANCE must be set before any Builder is made, since the Builder constructor
        // passes it to its superclass. It is declared above PARSER for that reason.
        DEFAULT_INSTANCE = new EntryBatch();
        DEFAULT_INSTANCE.makeImmutable();
    }

    public static EntryBatch getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * volatile is what makes the double-checked locking in GET_PARSER correct. Without it, another
     * thread could see a partly built parser.
     */
    private static volatile Parser<EntryBatch> PARSER;

    public static Parser<EntryBatch> parser() {
        // This goes through DEFAULT_INSTANCE.getParserForType() instead of reading PARSER directly.
        return DEFAULT_INSTANCE.getParserForType();
    }
}
