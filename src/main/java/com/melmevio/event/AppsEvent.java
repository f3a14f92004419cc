package com.melmevio.event;

public class AppsEvent {
}
