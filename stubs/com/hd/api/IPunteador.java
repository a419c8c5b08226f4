// Stand-in for the host debugger's type of a method with breakpoints (a type only).
package com.hd.api;

public interface IPunteador{
}
