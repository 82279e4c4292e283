/*
 * Empty package-private class with no members and no behavior.
 */
package com.zentalix.huiyan.playVideo.utils;

class UnusedStub {
}
