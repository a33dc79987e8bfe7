/*
 * Builds a screen that lists hardware products in a vertical scrolling list, with an up arrow in
 * the action bar that closes the screen. onCreate inflates the layout and wires a RecyclerView to
 * a ShopItemAdapter and a LinearLayoutManager. It then fills an ArrayList with thirteen ShopItem
 * entries written inline and hands that list to the adapter in a single submitList call. Each
 * entry is built from an image URL, a product title, a multi-line description and a shortened
 * link. The list exists only inside onCreate, so it is built again each time onCreate runs.
 */
package com.dravemex.arduinobluetoothfree.shop;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravemex.arduinobluetoothfree.R;

import java.util.ArrayList;

/**
 * Holds no state besides the RecyclerView, and all shown content is fixed in code, so changing the
 * catalogue means editing onCreate.
 */
public class ShopActivity extends AppCompatActivity {

    /**
     * Kept as a field but read only inside onCreate. The adapter and layout manager it receives
     * are locals there and reach the screen only through this view.
     */
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so that AppCompat sets up its theme and support action bar
        // before the layout is inflated. The action bar used at the end of this method comes from
        // that setup.
        super.onCreate(savedInstanceState);
        // Inflates activity_shop. The findViewById call below searches this hierarchy, so calling
        // it before this line would return null.
        setContentView(R.layout.activity_shop);
        // The title ends in a Unicode escape pair. The two values form one UTF-16 surrogate pair,
        // so the title gains a single extra character after the text, not two.
        setTitle("Items you might need \ud83d\udc47");

        // Precondition: activity_shop must contain a RecyclerView with id main_recyclerview.
        // Otherwise mRecyclerView is null and setAdapter below throws.
        mRecyclerView = findViewById(R.id.main_recyclerview);
        // The adapter gets this activity as its context and a fresh ShopItemDiffCallback. Because
        // the adapter is local, the submitList call at the end of the method is the only way the
        // entries reach it.
        ShopItemAdapter adapter = new ShopItemAdapter(this, new ShopItemDiffCallback());
        // VERTICAL with reverseLayout false puts the first list element at the top, so the order
        // of the add calls below is the on-screen order, top to bottom.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The adapter is attached before the layout manager. RecyclerView lays out nothing until
        // it has both, and both are set before onCreate returns, so either order works here.
        mRecyclerView.setAdapter(adapter);
        // The layout manager is created with this activity as context and belongs to this
        // RecyclerView alone. A LinearLayoutManager already attached to one RecyclerView cannot be
        // attached to a second one.
        mRecyclerView.setLayoutManager(layoutManager);

        // Entries are appended in display order. Each ShopItem takes, by position, an image URL, a
        // title, a description whose lines are joined with newline characters, and a shortened
        // link. To add a product, append one more items.add call before submitList; nothing else
        // in this class needs to change.
        ArrayList<ShopItem> items = new ArrayList<>();

//        ~HC05 Bluetooth module

        items.add(new ShopItem("https://m.media-amazon.com/images/I/61CU5YmBsEL._AC_SL1001_.jpg",
                "DSD TECH HC-05 Bluetooth Serial Pass-through Module Wireless Serial Communication with Button for Arduino",
                "Bluetooth module HC-05 Master and slave Two in one module. Please note: iOS devices (iPhone) are not supported\n" +
                        "Use the CSR BC417 mainstream bluetooth chip, bluetooth V2.0 SPP protocol standards\n" +
                        "Module working voltage 3.6 V to 6V\n" +
                        "Default rate of 9600,default pin:1234, the user can be set up.click the button into AT MODE\n" +
                        "Can be switched via AT commands as master or slave mode , the device can be connected via AT commands specified",
                "https://amzn.to/3IS0GD0"
                ));

//        ~Arduino Uno Board

        items.add(new ShopItem("https://m.media-amazon.com/images/I/71z22cRPeeL._AC_SL1000_.jpg",
                "Arduino UNO REV3 [A000066]",
                "This board is your entry to the unique Arduino experience: great for learning the basics of how sensors and actuators work, and an essential tool for your rapid prototyping needs\n" +
                        "Arduino UNO Rev3 is the most used and documented board in the world\n" +
                        "\"Uno\" means one in Italian and was chosen to mark the release of Arduino Software (IDE) 1.0, now evolved to newer releases\n" +
                        "It has 14 digital input/output pins (of which 6 can be used as PWM outputs), 6 analog inputs, a 16 MHz quartz crystal, a USB connection, a power jack, an ICSP header and a reset button\n" +
                        "Arduino is an open-source hardware, software, and content platform with a worldwide community of over 30 million active users.",
                "https://amzn.to/3y8Ket0"
        ));

//        ~Arduino Micro Board

        items.add(new ShopItem("https://m.media-amazon.com/images/I/61Fv0ufzHVL._AC_SL1000_.jpg",
                "Arduino Micro Without Headers [A000093]",
                "Simply connect it to a computer with a micro USB cable to get started. Its form factor (L:4.8cm x W:1.77cm) makes it easy to integrate it in everyday objects and make them interactive.\n" +
                        "The Arduino Micro board includes an ATmega32U4 microcontroller with built-in USB communication, ready to be plugged to your computer.\n" +
                        "The board can be powered via the micro USB connection or using an external power supply (recommended range is 7 to 12 Volts). The power source will be automatically selected.\n" +
                        "It has 20 digital input/output pins (of which 7 can be used as PWM outputs and 12 as analog inputs), a 16 MHz crystal oscillator, a micro USB connection, an ICSP header, and a reset button.\n" +
                        "This model is sold without headers, it makes it ideal for highly integrated setups.",
                "https://amzn.to/3ZkoEOa"
        ));

//        ~Bread board
        items.add(new ShopItem("https://m.media-amazon.com/images/I/71HIII3iAHS._SL1500_.jpg",
                "BOJACK 3 Values 130 Pcs Solderless Breadboard 4 Pcs 830 Tie Points & 400 Tie Points & 126 Pcs Flexible Breadboard Jumper Wires",
                "BOJACK high quality Solderless Breadboard Assortment Kit\n" +
                        "Breadboard is a solderless device for temporary prototype with electronics and test circuit designs. Most electronic components in electronic circuits can be interconnected by inserting their leads or terminals into the holes and then making connections through wires where appropriate.\n" +
                        "The breadboard has strips of metal underneath the board and connect the holes on the top of the board. Note that the top and bottom rows of holes are connected horizontally and split in the middle while the remaining holes are connected vertically.\n" +
                        "The Breadboards Can be Spliced According to the Unit, the Structure is Clear in Color.\n" +
                        "Material: ABS Plastic Panel, Tin Plated Phosphor Bronze Contact Sheet.",
                "https://amzn.to/3SU0J64"
        ));

//        ~LED

        items.add(new ShopItem("https://m.media-amazon.com/images/I/71I8VqX8aYL._AC_SL1500_.jpg",
                "Gikfun 5mm LED Light Assorted Kit DIY LEDs for Arduino (Pack of 100pcs) EK8437\n",
                "High quality 5mm assorted LEDs in a variety of colors to choose from, just right for your Arduino projects\n" +
                        "Color: White Yellow Red Green Blue,each 20PCS\n" +
                        "Durable &Super bright, Low heat&Energy-saving, Small size &Long lifespan.\n" +
                        "Wide Application, suitable for DIY LED Projects, School Science Experiments, Car Decorations, Electronic and Electrical Experiments, Signal Indicator, including Arduino Projects,etc.\n" +
                        "Volatge :White 3.0-3.2v, Green 2.0-2.2v, Yellow 2.0-2.2v, Blue 3.0-3.2v, Red 1.8-2.0v",
                "https://amzn.to/3ZIg2AZ"
        ));

//        ~ Servo Motor

        items.add(new ShopItem("https://m.media-amazon.com/images/I/71s7pK0oyWL._AC_SL1500_.jpg",
                "Motor High Torque for Helicopter Car Boat Robot Compatible with Arduino AVR Toys Drone Fix-Wing Airplane",
                "Metal Gear Servo with a brushed DC coreless motor inside, making quick response, strong adaptability, and low electromagnetic interference.\n" +
                        "Stall Torque: 12 kg/cm(4.8V), 15kg/cm(6V)\n" +
                        "Metal gear and dual-ball bearing.\n" +
                        "Dimensions : 54.1 x 20 x 44.3 mm; Weight: 55g\n" +
                        "Supports voltage control in bipolar driver mode. Suitable for 16 Years Older.",
                "https://amzn.to/3SUBPDd"
        ));

//        ~ Ultrasound Sensor

        items.add(new ShopItem("https://m.media-amazon.com/images/I/61JmrLlSKGL._AC_SL1000_.jpg",
                "2pcs Ultrasonic Module HC-SR04 Distance Sensor with 2pcs Mounting Bracket for Arduino Uno R3 Mega 2560 Nano Raspberry Pi 3 Smart Robotics Projects",
                "HC-SR04 Ultrasonic Sensor Distance Module:using IO trigger for at least 10us high level signal.\n" +
                        "The Module automatically sends eight 40 kHz and detect whether there is a pulse signal back.\n" +
                        "If the signal back,through high level,time of high output IO duration is the time from sending ultrasonic to returning.Test distance = (high level time velocity of sound (340M/S)/2.\n" +
                        "Power Supply:5V DC;Quiescent Current:<2mA;Effectual Angle:<15\u00b0;Ranging Distance:2cm~450cm;Resolution:0.3 cm,Module precision:blind spots (2cm)-SUPER CLOSE.\n" +
                        "The module performance is stable,measure distance accurately.SRF05,SRF02 ultrasonic ranging module comparable.This module is compatible with GH-311 anti-theft module.",
                "https://amzn.to/3mqn1jH"
        ));

//        ~Arduino Uno Kit

        items.add(new ShopItem("https://m.media-amazon.com/images/I/81itBMd1hzL._SL1500_.jpg",
                "ELEGOO UNO Project Super Starter Kit with Tutorial and UNO R3 Compatible with Arduino IDE",
                "Free PDF tutorial(more than 22 lessons) and clear listing in a nice package\n" +
                        "The most economical kit based on Arduino platform to starting learning electronics for those beginners who are interested.\n" +
                        "Lcd1602 module with pin header (not need to be soldered by yourself)\n" +
                        "This is the upgraded starter kits with power supply module, 9V battery with dc\n" +
                        "High quality kit with UNO board, compatible with Arduino UNO R3, MEGA 2560 R3, NANO.",
                "https://amzn.to/3JaYKa1"
        ));

//        ~Arduino uno R3 Projects smart robot car Kit

        items.add(new ShopItem("https://m.media-amazon.com/images/I/812NownXzyL._AC_SL1500_.jpg",
                "ELEGOO UNO R3 Project Smart Robot Car Kit V4 with UNO R3, Line Tracking Module, Ultrasonic Sensor, IR Remote Control etc. Intelligent and Educational Toy Robotic Kit for Arduino Learner",
                "ELEGOO Smart Robot Car: An educational STEM kit beginners (kids) to get hands-on experience about programming, electronics assembling and robotics knowledge. It is an integration solution for robotics learning and made for education.\n" +
                        "Complete Package: Contains 24 kinds of module parts including obstacle avoidance, line tracing module, infrared remote control and also you can control it via phone and tablets of Android and iOS system, etc.\n" +
                        "Easy to Assemble: All the module interface has been modified with XH2. 54 ports as to make it much easier and convenient to assemble the car and reduce the chances for errors.\n" +
                        "Refined Tutorial: HD rendering instructions on how to assemble the robot car from scratch and all the necessary programs and codes are included.\n" +
                        "Upgraded Package Design: More minimalism design and make it a perfect gift for your kids and friends. Note\uFF1A(Applicable Age : 12+)To use Elegoo starter kits requires basic electronic knowledge. If the user has no experience, it would be better to have someone lead and teach them while studying.\n",
                "https://amzn.to/3SOvpW0"
        ));

//        ~Adeept arm Kit

        items.add(new ShopItem("https://m.media-amazon.com/images/I/61KdO0MgDkL._AC_SL1500_.jpg",
                "Adeept 5-DOF Robot Arm Kit 5Axis Robotic Compatible with Arduino IDE Programmable DIY Coding STEM Robotics Arm with OLED Display Processing Code and PDF Tutorials - Black",
                "Developed for robot lovers, the 5-DOF robotic arm kit is compatible with Arduino IDE. Detailed manual(PDF) and a variety of interesting Arduino code routines are provided.\n" +
                        "Multiple Control Methods - Manual control (Controlled by rotating the potentiometer knob on the driver board); Remote control(Controlled by graphical processing-based PC software)\n" +
                        "Multiple Features - Self-learning, drawing, imitating, etc.\n" +
                        "We provide detailed tutorials(PDF). Please look at the package box, You will find the download address.\n" +
                        "We provide technical support. If you encounter any technical problems, please send us an email and we will usually reply you within 24 hours.",
                "https://amzn.to/3mqj8Lx"
        ));

//        ~ RGB LEDS

        items.add(new ShopItem("https://m.media-amazon.com/images/I/61YVWaQX08L._AC_SL1000_.jpg",
                "BTF-LIGHTING WS2812B RGB 5050SMD Individual Addressable 16.4FT 60Pixels/m 300Pixels Flexible Black PCB Full Color LED Pixel Strip Dream Color IP30 Non-Waterproof Making LED Screen LED Wall Only DC5V",
                "Individually Addressable.Dream full color Programmable LED Strip,WS2812B led, WS2812B IC Built in 5050SMD. Static effect, Chasing effect, special effect etc .256 brightness display and 24-bit color display.Pure Gold Wires better quality.Longer life, more stable quality\n" +
                        "It comes with 3pin JST-SM connectors on both ends for easy installation and separated power/ground wires on both ends. Each LED can be cut off without damaging the rest strip. You can shorten, lengthen or bend it freely if you want.\n" +
                        "The addressable IC is built-in the 5050SMD.Each pixel can have its own color and brightness as your wish. Compatible with K1000C etc programmable controllers. Support SP110E SP105E SP108E SP110E etc APP controllers, CSY07 CSY08 X2 SP106E SP107E etc music controllers, SP501E etc smart WiFi Voice Controllers. Power adapter or controller is not included\n" +
                        "Only Support DC5V. Do not try DC12V or DC24V power supply.Match use controller can appear colorful curtain-up/ flow water/raindrop/jump flash and so on hundreds of lighting effect, you can also edit animation effect by Coreldraw/Flash/LedEdit software.Power adapter and controller need to be purchased separately\n" +
                        "Making led screen, led wall, advertising board, apply to hotel, KTV, bars, Outdoor advertising signs, Festivel Christmas or wedding party decoration,There is adhesive tape on IP30/IP65 LED strip's back, so you can stick it to the wall or other items conveniently as you like. IP67 is available with fixing clips and screws.",
                "https://amzn.to/3mmLV3y"
        ));

//        ~Space TumBler robot car

        items.add(new ShopItem("https://m.media-amazon.com/images/I/717pB1qnpQL._AC_SL1500_.jpg",
                "ELEGOO Tumbller Self-Balancing Robot Car Kit Compatible with Arduino, STEM Kits STEM Toys for Kids",
                "Tumbller is a newly design for Arduino project of robotic car kit which has multiple fascinating functions like auto-follow, obstacle avoidance, bouncing mode and glowing in different LED colors and also you can control it with your mobile phone using our new ElegooKit APP.\n" +
                        "Tumbller comes with a well-designed tutorial with illustrations, which shows you how to assemble the kit step by step and how to play with all the interesting functions.\n" +
                        "Arduino-Compatible: You can modify the default codes and upload your own program using Arduino IDE and work with the reserved pins to add more sensors.\n" +
                        "STEM kit for everyone: Tumbller is easy to assemble and suitable for kids to have some hands-on experiences and learn basic programming knowledge. Professional robotic hobbyists can also enjoy it by customizing and adding more functions onto this kit.",
                "https://amzn.to/3kINNDd"
        ));

//        ~GPS Module

        items.add(new ShopItem("https://m.media-amazon.com/images/I/71D+goSD3CL._AC_SL1500_.jpg",
                "GPS Module GPS NEO-6M(Ar duino GPS, Drone Microcontroller GPS Receiver) Compatible with 51 Microcontroller STM32 Ar duino UNO R3 with IPEX Antenna High Sensitivity for Navigation Satellite Positioning",
                "How to use the GPS module better, the link is obtained in the Product guides and documents, please download it before use.\n" +
                        "Note: Please use the GT-U7 GPS module in an open place, the LED will flash after the satellite signal is found. Bad weather and indoor use will affect the accuracy of positioning\n" +
                        "GPSBaud needs to be set to 9600 instead of 4800; PPS pin is not needed unless using the GPS to drive a hardware high precision clock; GT-U7 main module GPS module using the original UBLOX 7th generation chip, Software is compatible with NEO-6M. GT-U7 module, with high sensitivity, low power consumption, miniaturization, its extremely high tracking sensitivity greatly expanded its positioning of the coverage.\n" +
                        "With a USB interface, you can directly use the phone data cable on the computer point of view positioning effect; With IPEX antenna interface, the default distribution of active antenna, can be quickly positioned.\n" +
                        "USB directly connected to the computer, That is, with the host computer-owned serial port function, no need for external serial module, send IPX interface active antenna!",
                "https://amzn.to/3ER6uLS"
        ));

        // Called once, after all thirteen entries are added, and the list is not modified
        // afterwards. The adapter therefore receives one complete snapshot rather than a list that
        // keeps changing while it holds it.
        adapter.submitList(items);

        // Precondition: the activity's theme must supply an action bar. getSupportActionBar()
        // returns null otherwise, and these calls would throw. This flag shows the up arrow, and a
        // press on it arrives in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Turns on the home area of the action bar, where the up arrow enabled on the previous
        // line is drawn.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * No item id is checked, so every menu item routed here closes the activity, not just the up
     * arrow.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // finish() returns to whatever activity lies beneath in the back stack rather than
        // navigating to a declared parent, so the up arrow behaves like the back button.
        finish();
        // The superclass result is passed back instead of true. finish() has already run, so the
        // activity closes whatever value is returned.
        return super.onOptionsItemSelected(item);
    }
}
