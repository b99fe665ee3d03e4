/*
 * Entry point whose main returns immediately and does no work.
 */
package com.evnovo.hc.test;

public class EmptyMain
{
    public static void main(String[] args)
    {
    }
}
