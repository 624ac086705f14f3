/*
 * Describes one device kind by pairing a OneTouchDeviceType with a list of service UUIDs and a
 * list of name strings. The constructor is private, so instances come only from the nested
 * Builder, whose setters fill its fields and return the builder for chaining. build() passes the
 * three values through unchanged: a setter never called leaves its field null, and the lists are
 * kept by reference.
 */
package com.fenvevik.devicesync.model;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;

import java.util.List;
import java.util.UUID;

public class BleDeviceType
{
    private List<String> nameFilter;
    private List<UUID> services;
    private OneTouchDeviceType mOneTouchDeviceType;

    public List<String> getNameFilter()
    {
        return nameFilter;
    }

    public OneTouchDeviceType getOneTouchDeviceType()
    {
        return mOneTouchDeviceType;
    }

    public List<UUID> getServices()
    {
        return services;
    }

    private BleDeviceType(OneTouchDeviceType deviceType, List<UUID> services, List<String> nameFilter)
    {
        mOneTouchDeviceType = deviceType;
        this.services = services;
        this.nameFilter = nameFilter;
    }

    public static final class Builder
    {
        private List<String> nameFilter;
        private List<UUID> services;
        private OneTouchDeviceType mOneTouchDeviceType;

        public BleDeviceType build()
        {
            // The arguments follow the private constructor's order: device type, then services,
            // then name filter.
            return new BleDeviceType(mOneTouchDeviceType,services,nameFilter);
        }

        public Builder setNameFilter(List<String> nameFilter)
        {
            this.nameFilter = nameFilter;
            return this;
        }

        public Builder setOneTouchDeviceType(OneTouchDeviceType mOneTouchDeviceType)
        {
            this.mOneTouchDeviceType = mOneTouchDeviceType;
            return this;
        }

        public Builder setServices(List<UUID> services)
        {
            this.services = services;
            return this;
        }
    }
}
