/*
 * Builds three fixed quiz sets, easy, medium and hard, as Question objects with public fields.
 * Each getter returns a new mutable list, so callers may shuffle or remove items without affecting
 * later calls. IDs run 1–5, 11–14 and 21–24.
 */
package ellario.wallpaper.moving.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A quiz question: text (may hold HTML), options An1..An4 (An4 may be empty), the right letter. */
public class Question {
    /**
     * Asset prefix; question 4 uses it in img and question 5 uses it inside its HTML text.
     */
    private static final String PICTURES = "file:///android_asset/pictures/";
    public int ID;
    public String Question;
    public String An1, An2, An3, An4;
    /**
     * The letter A to D of the right option: "B" means An2, so the answer to question 1 is "10".
     */
    public String AnswerTrue;
    public String img;

    /**
     * Private, so every question comes from the three lists; options must hold at least three
     * entries.
     */
    private Question(int id, String question, String answerTrue, String img, String... options) {
        ID = id;
        Question = question;
        AnswerTrue = answerTrue;
        this.img = img;
        An1 = options[0];
        An2 = options[1];
        An3 = options[2];
        // A missing fourth option becomes "" rather than null, as in question 3.
        An4 = options.length > 3 ? options[3] : "";
    }

    public String getAnswerTrue() {
        return AnswerTrue;
    }

    /** 简单 */
    public static List<Question> getEasyQuestions() {
        return new ArrayList<>(Arrays.asList(
                new Question(1, "中国象棋的棋盘有几条横线？", "B", null, "9", "10", "8", "11"),
                new Question(2, "象棋中“马”走什么形状？", "A", null, "日", "田", "直线", "斜线"),
                new Question(3, "哪个棋子只能在九宫内活动？", "C", null, "车", "炮", "士"),
                new Question(4, "图中的方块是什么颜色？", "C", PICTURES + "p2.png", "红色", "绿色", "蓝色", "黄色"),
                new Question(5, "<p>下图的方块是什么颜色？</p><img src=\"" + PICTURES + "p1.png\">", "B", null, "粉色", "绿色", "紫色")));
    }

    /** 中等 */
    public static List<Question> getMediumQuestions() {
        return new ArrayList<>(Arrays.asList(
                new Question(11, "“炮”吃子时需要隔几个棋子？", "A", null, "一个", "两个", "零个", "三个"),
                new Question(12, "“兵”过河之前能怎么走？", "B", null, "左右平移", "只能前进", "后退"),
                new Question(13, "连连看中两个相同的图块最多可以用几条直线连接？", "C", null, "一条", "两条", "三条", "四条"),
                new Question(14, "象棋中“相”能不能过河？", "B", null, "能", "不能", "只能过一次")));
    }

    /** 困难 */
    public static List<Question> getHardQuestions() {
        return new ArrayList<>(Arrays.asList(
                new Question(21, "象棋中“将”和“帅”不能怎样？", "D", null, "吃子", "走出一步", "被将军", "在同一直线上直接对面"),
                new Question(22, "“马”被绊腿是指哪里有棋子？", "A", null, "前进方向紧邻的一格", "目标格", "斜对角"),
                new Question(23, "开局时每方共有多少个棋子？", "C", null, "14", "15", "16", "18"),
                new Question(24, "“车”一步最多可以走几格？", "D", null, "一格", "两格", "八格", "不限，直到被挡")));
    }
}
