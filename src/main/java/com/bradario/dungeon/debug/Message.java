/*
 * Pooled type/data message. obtain reuses one from Pools, creates one when that yields null, then
 * overwrites both fields.
 */
package com.bradario.dungeon.debug;

import com.bradario.dungeon.pooling.Pools;

public class Message implements Pools.Poolable {
    public int type;
    public Object data;

    public static Message obtain(int type, Object data) {
        Message m = Pools.obtain(Message.class);
        if (m == null) {
            m = new Message();
        }
        m.type = type;
        m.data = data;
        return m;
    }

    @Override
    public void reset() {

    }
}
