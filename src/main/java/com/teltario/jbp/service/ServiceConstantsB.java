/*
 * An empty final class in the service package that declares no fields or methods.
 */
package com.teltario.jbp.service;

public final class ServiceConstantsB {
}
