/*
 * Non-instantiable holder for bus event types: Event marks a payload, Creator builds one, and
 * create only delegates to the given creator.
 */
package com.ixraria.zhuchengjiaoyu.livedata;

/**
 * LiveDataBus 上传递的事件
 */
public final class EventFactory {

    private EventFactory() {
    }

    public interface Event {
    }

    public interface Creator<E extends Event> {
        E create();
    }

    /**
     * 携带一个数据的事件
     */
    public static class SimpleEvent<T> implements Event {
        /**
         * Final, so an event's payload cannot be replaced after construction.
         */
        private final T data;

        public SimpleEvent(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    public static <E extends Event> E create(Creator<E> creator) {
        return creator.create();
    }
}
