package com.melmevio.event;

public class ExitEvent {
}
