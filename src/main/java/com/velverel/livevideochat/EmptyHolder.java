/*
 * Class with no fields or methods, so an instance carries no state.
 */
package com.velverel.livevideochat;

class EmptyHolder {
}
