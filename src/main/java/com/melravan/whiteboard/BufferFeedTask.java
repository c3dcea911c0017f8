/*
 * Appends the bytes in DrawFragment2.receivedBytes to the owner activity's pending buffer, then
 * hands whole 6-byte records to DrawFragment2.parsePointRecords and keeps any leftover bytes at
 * the front of the buffer. When PenConfig.frameMode is 1, the whole received array is payload.
 * When it is 0, the first byte gives the payload length and the payload follows it. pendingBytes
 * and pendingLength live on owner.activity and carry over between runs, so a record split across
 * two chunks is completed by the next run. onPendingUpdated is called after every accepted chunk.
 */
package com.melravan.whiteboard;

import yf.ble.smart.yfblesmartpen.config.PenConfig;

final class BufferFeedTask implements Runnable {
    final BleStateReceiver owner;

    BufferFeedTask(BleStateReceiver owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (DrawFragment2.receivedBytes != null && DrawFragment2.receivedBytes.length > 0) {

            // feed buffer
            if (PenConfig.frameMode == 1) {
                int data_len = DrawFragment2.receivedBytes.length;
                // A chunk that would overflow pendingBytes is dropped whole: nothing is copied and
                // pendingLength stays as it was.
                if (owner.activity.pendingLength + data_len > owner.activity.pendingBytes.length) {
                    return;
                }
                for (int i = 0; i < data_len; i++) {
                    owner.activity.pendingBytes[owner.activity.pendingLength + i] = DrawFragment2.receivedBytes[i];
                }
                System.out.println();

                owner.activity.pendingLength += data_len;

                owner.activity.onPendingUpdated();

                // hand over whole 6-byte records, keep the remainder at the start of the buffer
                if (owner.activity.pendingLength >= 6) {
                    // start is the byte count of the whole records. For example, pendingLength 14
                    // gives start 12, so two records are parsed, the 2 trailing bytes move to
                    // indices 0 and 1, and pendingLength becomes 2.
                    int start = owner.activity.pendingLength - owner.activity.pendingLength % 6;
                    DrawFragment2.parsePointRecords(owner.activity, owner.activity.pendingBytes, start);

                    for (int i = 0; i < owner.activity.pendingLength % 6; i++) {
                        owner.activity.pendingBytes[i] = owner.activity.pendingBytes[start + i];
                    }
                    owner.activity.pendingLength %= 6;
                }
            } else if (PenConfig.frameMode == 0) {
                // first byte holds the payload length
                if ((DrawFragment2.receivedBytes[0] & 0x80) == 0) {
                    // Only a first byte with the high bit clear is read as a length, so lengths
                    // run from 0 to 127; any other chunk is ignored. For receivedBytes {3, a, b,
                    // c, d}, the bytes a, b and c are appended and d is skipped.
                    int frame_data_lenth = DrawFragment2.receivedBytes[0];
                    // Rejects a declared length larger than the bytes after the header, or one
                    // that would overflow the pending buffer.
                    if (frame_data_lenth > DrawFragment2.receivedBytes.length - 1
                            || owner.activity.pendingLength + frame_data_lenth > owner.activity.pendingBytes.length) {
                        return;
                    }
                    for (int i = 0; i < frame_data_lenth; i++) {
                        owner.activity.pendingBytes[owner.activity.pendingLength + i] = DrawFragment2.receivedBytes[i + 1];
                    }
                    System.out.println();

                    owner.activity.pendingLength += frame_data_lenth;

                    owner.activity.onPendingUpdated();

                    if (owner.activity.pendingLength >= 6) {
                        int start = owner.activity.pendingLength - owner.activity.pendingLength % 6;
                        DrawFragment2.parsePointRecords(owner.activity, owner.activity.pendingBytes, start);

                        for (int i = 0; i < owner.activity.pendingLength % 6; i++) {
                            owner.activity.pendingBytes[i] = owner.activity.pendingBytes[start + i];
                        }
                        owner.activity.pendingLength %= 6;
                    }
                }
            }

        }
    }
}
