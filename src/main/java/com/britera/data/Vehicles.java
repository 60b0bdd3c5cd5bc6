/*
 * Declares an empty class with no fields or methods.
 */
package com.britera.data;

public class Vehicles {
}
